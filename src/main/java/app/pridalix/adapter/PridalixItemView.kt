package app.pridalix.adapter

import app.ui.base.fragment.MvpView

/** The screen side of PridalixView: the quick-access list its presenter attaches to. */
interface PridalixItemView : MvpView
