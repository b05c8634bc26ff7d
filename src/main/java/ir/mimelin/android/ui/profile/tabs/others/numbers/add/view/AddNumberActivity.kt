/*
 * Inflates its form into the profile_host container and fills it from the number passed in the
 * intent. On save it sends either an add or an update call, depending on the edit flag. The
 * activity closes only when the server reports success.
 */
package ir.mimelin.android.ui.profile.tabs.others.numbers.add.view

import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.model.user.UserPhoneNumber
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.ServerCalls
import ir.mimelin.android.ui.profile.ServerCallsActivity
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.injector.AddNumberFragmentSubcomponent
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.provider.AddNumberProvider
import dagger.android.support.HasSupportFragmentInjector

/**
 * Adds a phone number to the user's favorite numbers (addFavoriteNumber), or, for a favorite
 * ([EXTRA_EDIT]), saves its new nickname (updateFavoriteNumber); done, it closes.
 */
class AddNumberActivity : ServerCallsActivity(), HasSupportFragmentInjector {

    lateinit var provider: AddNumberProvider<AddNumberFragmentSubcomponent>

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.activity_add_number, findViewById<ViewGroup>(R.id.profile_host))
        // A missing extra, or one of another type, falls back to an empty UserPhoneNumber, so the
        // form opens blank.
        val number = intent.getSerializableExtra(EXTRA_NUMBER) as? UserPhoneNumber ?: UserPhoneNumber()
        val edit = intent.getBooleanExtra(EXTRA_EDIT, false)
        // In edit mode the phone field is locked, so only the nickname can change.
        val phone = findViewById<EditText>(R.id.et_number_phone)!!.apply { setText(number.phoneNumber); isEnabled = !edit }
        val nickname = findViewById<EditText>(R.id.et_number_nickname)!!.apply { setText(number.nickname) }
        findViewById<android.view.View>(R.id.btn_save_number)!!.setOnClickListener {
            // copy keeps every other field of the passed number and replaces only the phone and
            // the nickname, both trimmed.
            val saved = number.copy(phoneNumber = phone.text.toString().trim(), nickname = nickname.text.toString().trim())
            // The edit flag picks the call: updateFavoriteNumber when true, addFavoriteNumber
            // otherwise.
            calls.run(this, { if (edit) updateFavoriteNumber(saved) else addFavoriteNumber(saved) }) {
                // On failure the screen stays open with the typed values and shows the not_saved
                // toast.
                if (it.success) finish() else ServerCalls.toast(this, getString(R.string.not_saved))
            }
        }
    }

    companion object {
        const val EXTRA_NUMBER = "number"
        const val EXTRA_EDIT = "edit"
    }
}
