package ir.mimelin.android.ui.profile.tabs.others.edituser.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.talrolor.android.ui.profile.tabs.others.edituser.injection.EditUserFragmentInjector
import ir.talrolor.android.ui.profile.tabs.others.edituser.view.EditUserFragment

/**
 * Edits the user's details; hosts the edit-user fragment.
 */
class EditUserInfoActivity : AppCompatActivity(), f.a.j.b {

    lateinit var editUserFragmentInjector: EditUserFragmentInjector<EditUserFragment>

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.profile_host, EditUserFragment()).commit()
        }
    }
}
