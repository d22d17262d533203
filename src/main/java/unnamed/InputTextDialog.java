/*
 * Full-screen translucent dialog for typing a line of text. The listeners wired in initViews keep
 * a weighted character count, and both the done view and the keyboard's done action call submit.
 * submit refuses over-limit text with a toast; otherwise it dismisses the dialog and hands the
 * text and targetView to the callback. Static accessors give those helper classes the views and
 * context they need.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class InputTextDialog extends Dialog {
    public final String hintText;
    public OnTextConfirmedListener callback;
    public EditText input;
    public TextView countView;
    public TextView doneView;
    /**
     * Passed back unchanged to the callback on submit; nothing here assigns it, so it stays null
     * unless set from outside.
     */
    public BubbleView targetView;

    public Context context;

    public InputTextDialog(final Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        hintText = context.getString(R.string.double_click_input_text);
        initViews();
    }

    public static TextView getCountView(InputTextDialog dialog) {
        return dialog.countView;
    }

    public static Context getDialogContext(InputTextDialog dialog) {
        return dialog.context;
    }

    public static void performSubmit(InputTextDialog dialog) {
        dialog.submit();
    }

    public static EditText getInput(InputTextDialog dialog) {
        return dialog.input;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The keyboard is hidden after the dialog itself is dismissed, using the input field's
        // window token.
        InputMethodManager inputMethodManager = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    @Override
    public void show() {
        super.show();
        // ShowKeyboardRunnable toggles the keyboard 500 ms after the dialog is shown, on the
        // thread that called show.
        new Handler().postDelayed(new ShowKeyboardRunnable(this), 500);
    }

    public void setCallback(OnTextConfirmedListener callback) {
        this.callback = callback;
    }

    public final void initViews() {
        setContentView(R.layout.view_input_dialog);
        doneView = findViewById(R.id.tv_action_done);
        input = findViewById(R.id.et_bubble_input);
        countView = findViewById(R.id.tv_show_count);
        input.addTextChangedListener(new CharCountWatcher(this));
        input.setOnEditorActionListener(new DoneEditorActionListener(this));
        doneView.setOnClickListener(new DoneClickListener(this));
    }

    public final void submit() {
        // The count view shows the remaining characters; a negative value means the limit is exceeded
        int remaining = Integer.valueOf(countView.getText().toString());
        if (remaining < 0) {
            Toast.makeText(context, context.getString(R.string.over_text_limit), Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
        // Without a callback, a valid submit only closes the dialog.
        if (callback != null) {
            // An empty field yields "" rather than null, so the callback always receives a
            // non-null string.
            String text = TextUtils.isEmpty(input.getText()) ? "" : input.getText().toString();
            callback.onConfirm(targetView, text);
        }
    }

    public interface OnTextConfirmedListener {
        void onConfirm(View view, String text);
    }

}
