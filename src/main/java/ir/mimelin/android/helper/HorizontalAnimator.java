/*
 * Fragment transition set that uses four horizontal animation resources and can be written to and
 * rebuilt from a Parcel. The no-argument constructor assigns enter, exit, pop-enter and pop-exit.
 * The Parcel constructor and writeToParcel leave all reading and writing to FragmentAnimator, and
 * CREATOR rebuilds instances through that constructor.
 */
package ir.mimelin.android.helper;

import android.os.Parcel;
import android.os.Parcelable;

import ir.mimelin.android.R;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class HorizontalAnimator extends FragmentAnimator implements Parcelable {
    public HorizontalAnimator() {
        // animation resources
        enter = R.anim.h_fragment_enter;
        exit = R.anim.h_fragment_exit;
        popEnter = R.anim.h_fragment_pop_enter;
        popExit = R.anim.h_fragment_pop_exit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public HorizontalAnimator(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR builds HorizontalAnimator objects, so an instance read back from a Parcel keeps this
     * type rather than the base type.
     */
    public static final Creator<HorizontalAnimator> CREATOR = new Creator<HorizontalAnimator>() {
        @Override
        public HorizontalAnimator createFromParcel(Parcel in) {
            return new HorizontalAnimator(in);
        }

        @Override
        public HorizontalAnimator[] newArray(int size) {
            return new HorizontalAnimator[size];
        }
    };

}
