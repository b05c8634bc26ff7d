package ir.mimelin.android.ui.main.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.android.di.provider.main.base.MainInjectorFactory
import app.android.di.provider.main.view.MainSubcomponent
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R

/**
 * The main screen, opened by the splash screen and by notifications. Injected through
 * MainActivityComponent; its fragments are injected through [dispatcher].
 */
class MainActivity : AppCompatActivity(), f.a.j.b {

    lateinit var injector: MainInjectorFactory<MainSubcomponent>

    lateinit var dispatcher: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
