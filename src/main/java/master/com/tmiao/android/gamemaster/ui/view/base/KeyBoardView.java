/*
 * Numeric on-screen keyboard that writes into an EditText given to its constructor. Each key
 * appends its label to inputBuffer, and the whole buffer is then copied into the field, so the
 * field shows only what was typed here since the last reset. Backspace drops the last character
 * and close hides the view. The buffer is reset on every attach and by cleanInput, while the key
 * layout is inflated and bound on the first attach only. Long clicks on backspace go to
 * KeyBoardLongClickListener, which reaches the buffer and field through the static accessors.
 */
package master.com.tmiao.android.gamemaster.ui.view.base;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.tallarix.woodpecker.R;

import unnamed.KeyBoardLongClickListener;

/**
 * 键盘
 */
public class KeyBoardView extends LinearLayout implements View.OnClickListener {

    private Button keyButton1;
    private Button keyButton2;
    private Button keyButton3;
    private Button keyButton4;
    private Button keyButton5;
    private Button keyButton6;
    private Button keyButton7;
    private Button keyButton8;
    private Button keyButton9;
    private Button keyButton10;

    private LinearLayout keyContainer;
    private ImageButton backspaceButton;
    private ImageButton closeButton;

    private StringBuffer inputBuffer;
    private EditText editText;
    /**
     * Non-null once the key layout has been built; used as the first-attach flag.
     */
    View keyboardView ;
    /**
     * Only holds the buffer length inside deleteLastChar.
     */
    private int length;
    private ViewGroup parentView;
    private View.OnLongClickListener longClickListener = new KeyBoardLongClickListener(this);

    // Accessors used by the helper classes in the unnamed package
    public static StringBuffer getInputBuffer(KeyBoardView view) {
        return view.inputBuffer;
    }

    public static EditText getEditText(KeyBoardView view) {
        return view.editText;
    }

    public KeyBoardView(Context context) {
        super(context);
    }

    public KeyBoardView(Context context, EditText editText, ViewGroup parentView){
        super(context);
        this.editText = editText;
        this.parentView = parentView;
    }

    public KeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs before the early return, so a reattach clears the buffer but not the field: with
        // "12" shown, detaching, reattaching and pressing 3 shows "3".
        initInputBuffer();
        // The keyboard layout is inflated and added on the first attach only.
        if (keyboardView != null) {
            return;
        }
        keyboardView = LayoutInflater.from(getContext()).inflate(R.layout.vw_keyboard_number, null);
        bindViews();
        setKeyListeners();
        // Full width, with height taken from the inflated key layout.
        addView(keyboardView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void bindViews() {
        keyContainer = (LinearLayout) keyboardView.findViewById(R.id.keyContainer);
        keyButton1 = (Button) keyboardView.findViewById(R.id.keyButton1);
        keyButton2 = (Button) keyboardView.findViewById(R.id.keyButton2);
        keyButton3 = (Button) keyboardView.findViewById(R.id.keyButton3);
        keyButton4 = (Button) keyboardView.findViewById(R.id.keyButton4);
        keyButton5 = (Button) keyboardView.findViewById(R.id.keyButton5);
        keyButton6 = (Button) keyboardView.findViewById(R.id.keyButton6);
        keyButton7 = (Button) keyboardView.findViewById(R.id.keyButton7);
        keyButton8 = (Button) keyboardView.findViewById(R.id.keyButton8);
        keyButton9 = (Button) keyboardView.findViewById(R.id.keyButton9);
        keyButton10 = (Button) keyboardView.findViewById(R.id.keyButton10);
        backspaceButton = (ImageButton) keyboardView.findViewById(R.id.keyButtonBackspace);
        closeButton = (ImageButton) keyboardView.findViewById(R.id.keyButtonClose);
    }

    private void initInputBuffer() {
        inputBuffer = new StringBuffer();
    }

    private void setKeyListeners() {
        keyButton1.setOnClickListener(this);
        keyButton2.setOnClickListener(this);
        keyButton3.setOnClickListener(this);
        keyButton4.setOnClickListener(this);
        keyButton5.setOnClickListener(this);
        keyButton6.setOnClickListener(this);
        keyButton7.setOnClickListener(this);
        keyButton8.setOnClickListener(this);
        keyButton9.setOnClickListener(this);
        keyButton10.setOnClickListener(this);

        backspaceButton.setOnClickListener(this);
        // Long presses on backspace are handled separately from the single-character delete in
        // onClick.
        backspaceButton.setOnLongClickListener(longClickListener);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Keys 1 to 10 all append their label. Of the views given this listener, only backspace
        // reaches default.
        switch (id) {
            case R.id.keyButton2:
            case R.id.keyButton3:
            case R.id.keyButton4:
            case R.id.keyButton5:
            case R.id.keyButton6:
            case R.id.keyButton7:
            case R.id.keyButton8:
            case R.id.keyButton9:
            case R.id.keyButton10:
                appendButtonText((Button) view);
                break;
            case R.id.keyButton1:
                inputBuffer.append(keyButton1.getText().toString());
                // editText must have been supplied, because every key press writes to it.
                editText.setText(inputBuffer.toString());
                break;
            case R.id.keyButtonClose:
                setVisibility(View.GONE);
                break;
            default:
                deleteLastChar();
                break;
        }

        // Moves the caret to the end after each click, including close. The cast holds because an
        // EditText returns an Editable, which is Spannable.
        CharSequence text = editText.getText();
        Selection.setSelection((Spannable) text, text.length());
    }

    private void deleteLastChar() {
        length = inputBuffer.length();
        // An empty buffer leaves the field unchanged.
        if (length > 0) {
            inputBuffer = inputBuffer.deleteCharAt(inputBuffer.length() - 1);
            editText.setText(inputBuffer);
        }
    }

    private void appendButtonText(Button button) {
        inputBuffer.append(button.getText().toString());
        editText.setText(inputBuffer.toString());
    }

    public void cleanInput(){
        // Replaces the buffer rather than clearing it, and empties the field to match.
        inputBuffer = new StringBuffer();
        editText.setText("");
    }
}
