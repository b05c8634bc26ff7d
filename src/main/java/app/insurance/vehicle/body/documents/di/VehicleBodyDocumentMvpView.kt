package app.insurance.vehicle.body.documents.di

import app.insurance.vehicle.party.documents.di.InsuranceFormMvpView

/** The view of the body insurance recipient and documents step: the third-party form's answers. */
interface VehicleBodyDocumentMvpView : InsuranceFormMvpView
