/*
 * Swaps ConfirmDialog's message body for one input chosen at construction: a single-line EditText
 * or a two-button RadioGroup. Only the chosen field is created and the other stays null, so the
 * text methods need input true and the gender methods need input false. Reading the value and
 * closing the dialog stay with the caller, through ConfirmDialog's button listeners.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syretro.student_service.R;

/**
 * A ConfirmDialog that asks for a value instead of showing a message: a one-line text field, or
 * (when made with input false) a choice of gender between R.id.radiobutton1 (男) and
 * R.id.radiobutton2 (女).
 */
public class InputDialog extends ConfirmDialog {
    private EditText editText;
    private RadioGroup genderGroup;

    /**
     * @param input true for the text field, false for the gender choice
     */
    public InputDialog(Context context, int themeResId, boolean input) {
        super(context, themeResId);
        if (input) {
            editText = new EditText(context);
            editText.setSingleLine(true);
            editText.setTextColor(TEXT_COLOR);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Runs after super, so it replaces the message view that the ConfirmDialog constructor
            // placed.
            setBody(editText);
        } else {
            genderGroup = new RadioGroup(context);
            genderGroup.setOrientation(RadioGroup.HORIZONTAL);
            // Weight 1 with width 0 gives the two choices equal halves of the row.
            genderGroup.addView(radioButton(context, R.id.radiobutton1, "男"),
                    new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1));
            genderGroup.addView(radioButton(context, R.id.radiobutton2, "女"),
                    new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1));
            setBody(genderGroup);
        }
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * @param type an android.text.InputType value, e.g. 1 for text, 2 for a number
     */
    public void setInputType(int type) {
        editText.setInputType(type);
    }

    /**
     * Fills the field, with the cursor after the text.
     */
    public void setContent(String content) {
        editText.setText(content);
        // Without this the cursor would start at the front; e.g. "abc" puts it at index 3.
        editText.setSelection(editText.getText().length());
    }

    public String getContent() {
        return editText.getText().toString();
    }

    /**
     * @param gender 1 checks 男, 0 checks 女, anything else checks neither
     */
    public void setCheckedGender(int gender) {
        // Example: gender 1 checks the button with id radiobutton1. RadioGroup.check also fires
        // the change listener, so a listener set beforehand sees this as a change.
        if (gender == 1) {
            genderGroup.check(R.id.radiobutton1);
        } else if (gender == 0) {
            genderGroup.check(R.id.radiobutton2);
        } else {
            genderGroup.clearCheck();
        }
    }

    public void setOnGenderChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        genderGroup.setOnCheckedChangeListener(listener);
    }

    private RadioButton radioButton(Context context, int id, String text) {
        RadioButton button = new RadioButton(context);
        // The id is what genderGroup.check() looks up, and what a change listener receives as
        // checkedId.
        button.setId(id);
        button.setText(text);
        button.setTextColor(TEXT_COLOR);
        return button;
    }
}
