/*
 * Applies the font chosen from a list to the activity's name text, loading it from the app's
 * assets by list position.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.EditTextActivity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

public class FontSelectListener implements AdapterView.OnItemClickListener {

    public final EditTextActivity activity;

    public FontSelectListener(EditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /*
         The fonts at the positions listed below are "ttf" files; all others are "otf".
         */
        String fontPath = position == 0 || position == 1 || position == 3 || position == 4
                || position == 5 || position == 7 || position == 8 || position==9
                || position == 11 || position == 12 || position == 15 || position == 18
                || position == 31 || position == 33 ? "fonts/font_ori_" + position + ".ttf"
                : "fonts/font_ori_" + position + ".otf";
        // The position maps straight to the file name, so position 3 gives fonts/font_ori_3.ttf
        // and position 2 gives fonts/font_ori_2.otf; a position with no matching asset makes
        // createFromAsset throw.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), fontPath);
        EditTextActivity.getNameText(activity).setTypeface(tf);
    }
}
