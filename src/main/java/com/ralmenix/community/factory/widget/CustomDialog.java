/*
 * Builds a dialog from the dialog_custom layout with an optional title, message and hint line,
 * plus either a text-input mode or a mode with one or two buttons. Builder setters only record
 * values and return the builder, and create reads them all at once to fill the views, attach click
 * listeners and set the window to 80% of the display width. Setting an input button selects input
 * mode, where the texts and listeners of the positive and negative buttons are ignored and the
 * cancel button only dismisses. The two message forms are kept apart by their setters, and
 * OnInputClickListner receives the dialog together with the typed text.
 */
package com.ralmenix.community.factory.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmenix.community.factory.R;

/**
 * Only passes the context and theme on to Dialog, and Builder.create sets up all of its content.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Nothing touches a view until create, so the order of setter calls matters only where two
     * setters write the same field.
     */
    public static class Builder {
        private Context context;
        private String title;
        private CharSequence message;
        private Spanned messageSpanned;
        private int textAlignment;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private OnInputClickListner inputButtonClickListener;
        private String inputButtonText;
        private String inputDefaultText;
        private String inputHintText;
        private int inputMaxLength;
        private InputFilter[] filters;
        /**
         * -1 means not set, and create applies the input type only when it is 0 or more.
         */
        private int inputType = -1;
        private boolean singleLine = false;
        /**
         * In create this only decides whether the cancel button is shown in input mode. It is not
         * passed to the dialog itself.
         */
        private boolean cancelable = true;
        /**
         * Applied before the mode-specific setup, and replaced by the single-button selector when
         * that button ends up alone.
         */
        private Drawable positiveButtonBackgroundResource = null;
        private Drawable negativeButtonBackgroundResource = null;
        /**
         * Parsed with Color.parseColor in create, for example "#FF0000", so a string it can't
         * parse makes create throw IllegalArgumentException.
         */
        private String mPositiveButtonTextColor = null;
        private String mNegativeButtonTextColor = null;
        /**
         * null hides the hint line.
         */
        private String hintMessage = null;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            // Clearing the spanned form leaves at most one message form set, which the message
            // branch in create depends on.
            this.messageSpanned = null;
            return this;
        }

        public Builder setMessage(Spanned messageSpanned) {
            this.messageSpanned = messageSpanned;
            // Clearing the plain form keeps the two message forms exclusive.
            this.message = null;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it can't be chained.
         */
        public void setFilters(InputFilter[] filters) {
            this.filters = filters;
        }

        public Builder setMessage(int message) {
            // Unlike the CharSequence and Spanned overloads, this leaves messageSpanned unchanged.
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setHintMessage(int hintMessage) {
            this.hintMessage = (String) context.getText(hintMessage);
            return this;
        }

        public Builder setHintMessage(String hintMessage) {
            this.hintMessage = hintMessage;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            // The listener may be null, and create then shows the button without attaching any
            // click listener.
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButtonBackground(Drawable id) {
            this.positiveButtonBackgroundResource = id;
            return this;
        }

        public Builder setPositiveButtonTextColor(String positiveButtonTextColor) {
            this.mPositiveButtonTextColor = positiveButtonTextColor;
            return this;
        }


        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButtonBackground(Drawable id) {
            this.negativeButtonBackgroundResource = id;
            return this;
        }

        public Builder setNegativeButtonTextColor(String textColor) {
            this.mNegativeButtonTextColor = textColor;
            return this;
        }

        /**
         * A non-null name selects input mode in create, whatever the other button settings are.
         */
        public Builder setInputButton(String inputName, OnInputClickListner listener) {
            this.inputButtonText = inputName;
            this.inputButtonClickListener = listener;
            return this;
        }

        public Builder setInputDefaultText(String defaultValue) {
            this.inputDefaultText = defaultValue;
            return this;
        }

        public Builder setInputHintText(String inputHintText) {
            this.inputHintText = inputHintText;
            return this;
        }

        /**
         * A value of 0 or less adds no length filter.
         */
        public Builder setInputMaxLength(int maxLength) {
            this.inputMaxLength = maxLength;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setSingleLine(boolean singleLine) {
            this.singleLine = singleLine;
            return this;
        }

        /**
         * 0 counts as not set, and the alignment is applied only to a Spanned message.
         */
        public Builder setTextAlignment(int alignment) {
            this.textAlignment = alignment;
            return this;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_custom, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            if (title != null && !TextUtils.isEmpty(title)) {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            } else {
                ((TextView) layout.findViewById(R.id.title)).setVisibility(View.GONE);
                // INVISIBLE keeps the divider's space in the layout while the title is removed.
                layout.findViewById(R.id.title_line).setVisibility(View.INVISIBLE);
            }

            // Either message form makes the container visible, and the message TextView itself is
            // handled further down.
            if (TextUtils.isEmpty(message) && messageSpanned == null) {
                layout.findViewById(R.id.message_layout).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.message_layout).setVisibility(View.VISIBLE);
            }

            final Button positiveButton = ((Button) layout
                    .findViewById(R.id.positiveButton));
            final Button negativeButton = ((Button) layout
                    .findViewById(R.id.negativeButton));
            final EditText editText = ((EditText) layout.findViewById(R.id.input));

            // Custom backgrounds are set first, so the single-button background near the end can
            // replace them.
            if (negativeButtonBackgroundResource != null) {
                negativeButton.setBackground(negativeButtonBackgroundResource);
            }
            if (positiveButtonBackgroundResource != null) {
                positiveButton.setBackground(positiveButtonBackgroundResource);
            }

            // set the confirm button
            if (inputButtonText != null) {
                // 有输入框的情况
                editText.setVisibility(View.VISIBLE);
                // cancel button
                negativeButton.setText("取消");
                // In input mode cancel only dismisses, and negativeButtonClickListener is not
                // used.
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                if (!cancelable) {
                    negativeButton.setVisibility(View.GONE);
                }

                positiveButton.setText(inputButtonText);
                // The listener gets the text as it is at click time. The dialog stays open unless
                // the listener dismisses it.
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        inputButtonClickListener.onClick(dialog, editText.getText().toString());
                    }
                });

                if (inputHintText != null) {
                    editText.setHint(inputHintText);
                }

                if (filters != null) {
                    // These replace the EditText's own filters, and the length filter below is
                    // added after them.
                    editText.setFilters(filters);
                }

                // The old array is copied with a LengthFilter added at the end. For example, {F}
                // with max length 20 becomes {F, LengthFilter(20)}.
                if (inputMaxLength > 0) {
                    InputFilter[] oldFilters = editText.getFilters();
                    InputFilter[] newFilters = null;
                    if (oldFilters == null) {
                        newFilters = new InputFilter[1];
                        newFilters[0] = new InputFilter.LengthFilter(inputMaxLength);
                    } else {
                        newFilters = new InputFilter[oldFilters.length + 1];
                        for (int i = 0; i < oldFilters.length; i++) {
                            newFilters[i] = oldFilters[i];
                        }
                        newFilters[oldFilters.length] = new InputFilter.LengthFilter(inputMaxLength);
                    }
                    editText.setFilters(newFilters);
                }

                if (inputType >= 0) {
                    // With the default of -1 the input type from the layout stays.
                    editText.setInputType(inputType);
                }

                if (singleLine) {
                    editText.setSingleLine(true);
                }

                if (inputDefaultText != null) {
                    editText.setText(inputDefaultText);
                    // Moves the cursor to the end of the default text.
                    editText.setSelection(editText.getText().length());
                }

                // The soft keyboard is forced visible when the field gains focus, and nothing
                // changes when it loses focus.
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        Window window = dialog.getWindow();
                        if (b) {
                            window.setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                        }
                    }
                });

            } else {
                // 没有输入框的情况
                if (positiveButtonText == null && negativeButtonText == null) {
                    // 如果都没有设置
                    positiveButton.setText("确定");
                    // With no button text set, a single button is shown that only dismisses.
                    positiveButton.setVisibility(View.VISIBLE);
                    negativeButton.setVisibility(View.GONE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    if (positiveButtonText != null) {
                        positiveButton.setText(positiveButtonText);
                        // The color is applied only together with button text, and an empty color
                        // string is ignored.
                        if (!TextUtils.isEmpty(mPositiveButtonTextColor)) {
                            positiveButton.setTextColor(Color.parseColor(mPositiveButtonTextColor));
                        }
                        // Without a listener no click listener is attached here, so a click leaves
                        // the dialog open.
                        if (positiveButtonClickListener != null) {
                            positiveButton
                                    .setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            positiveButtonClickListener.onClick(dialog,
                                                    DialogInterface.BUTTON_POSITIVE);
                                        }
                                    });
                        }
                    } else {
                        // if no confirm button just set the visibility to GONE
                        positiveButton.setVisibility(View.GONE);
                    }
                    if (negativeButtonText != null) {
                        // The same rule as for the positive button: the color is applied only when
                        // set and non-empty.
                        if (!TextUtils.isEmpty(mNegativeButtonTextColor)) {
                            negativeButton.setTextColor(Color.parseColor(mNegativeButtonTextColor));
                        }
                        negativeButton.setText(negativeButtonText);
                        if (negativeButtonClickListener != null) {
                            negativeButton
                                    .setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            negativeButtonClickListener.onClick(dialog,
                                                    DialogInterface.BUTTON_NEGATIVE);
                                        }
                                    });
                        }
                    } else {
                        // if no cancel button just set the visibility to GONE
                        negativeButton.setVisibility(View.GONE);
                    }
                }

            }


            // set the content message
            if (!TextUtils.isEmpty(message) && messageSpanned == null) {
                // The plain message gets LinkMovementMethod, so links in its text respond to
                // clicks.
                TextView v = (TextView) layout.findViewById(R.id.message);
                v.setText(message);
                v.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (TextUtils.isEmpty(message) && messageSpanned != null) {
                // The Spanned form takes this branch, and only it uses textAlignment.
                TextView v = (TextView) layout.findViewById(R.id.message);
                v.setText(messageSpanned);
                if (textAlignment != 0) {
                    v.setTextAlignment(textAlignment);
                }
            } else {
                ((TextView) layout.findViewById(R.id.message)).setVisibility(View.GONE);
            }

            // null hides the hint TextView.
            if (hintMessage != null) {
                TextView v = (TextView) layout.findViewById(R.id.hint_message);
                v.setText(hintMessage);
            } else {
                TextView v = (TextView) layout.findViewById(R.id.hint_message);
                v.setVisibility(View.GONE);
            }

            // When exactly one button is visible it gets the single-button selector. With two
            // visible buttons, or none, the backgrounds are left as they are.
            if (positiveButton.getVisibility() == View.GONE && negativeButton.getVisibility() == View.VISIBLE) {
                negativeButton.setBackgroundResource(R.drawable.dialog_single_button_selector);
            } else if (positiveButton.getVisibility() == View.VISIBLE && negativeButton.getVisibility() == View.GONE) {
                positiveButton.setBackgroundResource(R.drawable.dialog_single_button_selector);
            }

            dialog.setContentView(layout);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // For example, a 1080 px wide display gives lp.width = (int) (1080 * 0.8) = 864.
            int width = display.getWidth();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            //让对话框的宽度为屏幕宽度80%
            lp.width = (int) (width * 0.8);
            window.setAttributes(lp);

            return dialog;
        }

    }

    /**
     * Called by the input-mode positive button with the dialog and the text typed at click time.
     */
    public interface OnInputClickListner {
        void onClick(Dialog dialog, String text);
    }

}
