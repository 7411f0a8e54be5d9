/*
 * Extends the cut job with merge inputs: parallel arrays of input paths and display names, plus a
 * merged output path. Its parcel layout is the whole CutterBean layout followed by these three
 * values. copy keeps the runtime type, so the merge data survives when a caller copies through a
 * CutterBean reference.
 */
package com.sylaren.soundrecord.cutter.bean;

import android.os.Parcel;

public class MergeBean extends CutterBean{

    public String[] inputPaths;
    public String[] inputNames;
    public String mergedOutputPath;

    /**
     * super(in) reads the base fields first, so the three reads here line up with what
     * writeToParcel appends after super.writeToParcel.
     */
    public MergeBean(Parcel in) {
        super(in);
        this.inputPaths = in.createStringArray();
        this.inputNames = in.createStringArray();
        this.mergedOutputPath = in.readString();
    }

    public MergeBean(){
    }

    /**
     * Base fields come from CutterBean's copy constructor; the arrays are stored by reference, not
     * cloned.
     */
    public MergeBean(CutterBean cutterBean, String[] paths, String[] names, String mergedOutputPath) {
        super(cutterBean);
        this.inputPaths = paths;
        this.inputNames = names;
        this.mergedOutputPath = mergedOutputPath;
    }


    /**
     * A MergeBean-specific CREATOR, so unparcelling builds a MergeBean and reads the appended
     * fields.
     */
    public static final Creator<MergeBean> CREATOR = new Creator<MergeBean>() {
        @Override
        public MergeBean createFromParcel(Parcel in) {
            return new MergeBean(in);
        }

        @Override
        public MergeBean[] newArray(int size) {
            return new MergeBean[size];
        }
    };


    @Override
    public final CutterBean copy() {
        // The copy shares the inputPaths and inputNames arrays with this instance.
        return new MergeBean(this, this.inputPaths, this.inputNames, this.mergedOutputPath);
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringArray(inputPaths);
        dest.writeStringArray(inputNames);
        dest.writeString(mergedOutputPath);
    }
}
