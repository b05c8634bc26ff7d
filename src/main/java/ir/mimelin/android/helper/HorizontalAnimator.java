package ir.mimelin.android.helper;

import android.os.Parcel;
import android.os.Parcelable;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class HorizontalAnimator extends FragmentAnimator implements Parcelable {
    public HorizontalAnimator() {
        // animation resources
        b = 2130772003;
        // These four assignments are the only state this subclass sets; nothing extra is
        // parcelled.
        c = 2130772004;
        d = 2130772006;
        e = 2130772007;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the superclass fields, which the Parcel constructor reads back in the same
        // order.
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
     * Lets unparcelling rebuild a HorizontalAnimator rather than the base type.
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
