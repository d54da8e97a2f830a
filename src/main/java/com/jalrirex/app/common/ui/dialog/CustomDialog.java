/*
 * Builds a themed dialog with a title, a message area and up to three buttons, all taken from one
 * inflated layout. Callers chain the builder's setters to store texts, colour resource ids and
 * click callbacks, then call one of the two create methods, which inflate a fresh layout, fill or
 * hide each view from the stored fields and return the dialog. Whether a button's text is null
 * decides whether that button is shown, and a lone remaining button gets its own background. The
 * two create methods differ in how the message text is aligned and spaced.
 */
package com.jalrirex.app.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.common.R;

/**
 * Adds nothing beyond a themed constructor; all content and button wiring is done by the builder.
 */
public class CustomDialog extends Dialog
{
    public CustomDialog( Context context, int theme )
    {
        super( context, theme );
    }

    /**
     * Holds configuration until create runs. Texts and colours are copied into the views at build
     * time, so setters called afterwards do not change text already placed in a built dialog.
     */
    public static class CustomDialogBuilder
    {
        private Context context;

        /**
         * Passed to setText even when null, which leaves the title view empty.
         */
        private String title;
        
        /**
         * The neutral button is shown only when this and both other button texts are non-null.
         */
        private String neutralText;
        private String confirmText;
        private String cancelText;
        // 文字颜色
        private int confirmColor;
        /**
         * Both colours are colour resource ids, not colour values; create resolves them with
         * ContextCompat.getColor, and the default 0 leaves the layout's own colour.
         */
        private int cancelColor;

        private String message;

        /**
         * Body view used only when message is null; it replaces every child of the body layout.
         */
        private View customView;

        /**
         * A null callback makes create attach a different listener class to that button.
         */
        DialogInterface.OnClickListener neutralListener;
        DialogInterface.OnClickListener confirmListener;
        DialogInterface.OnClickListener cancelListener;

        /**
         * Reassigned by each create call to the views of the newly inflated layout, so after
         * several builds they refer to the most recent dialog.
         */
        private TextView titleView;
        private TextView messageView;

        public CustomDialogBuilder( Context context )
        {
            this.context = context;
        }

        /**
         * A non-null message takes precedence over customView in create.
         */
        public CustomDialogBuilder setMessage( String message )
        {
            this.message = message;
            return this;
        }

        public CustomDialogBuilder setTitle( String title )
        {
            this.title = title;
            return this;
        }

        /**
         * Resolves the string resource immediately through the builder's context.
         */
        public CustomDialogBuilder setMessage( int message )
        {
            this.message = ( String ) context.getText( message );
            return this;
        }

        /**
         * Resource-id overload that leaves confirmColor untouched, so a colour set by an earlier
         * call stays in effect.
         */
        public CustomDialogBuilder setPositiveButton( int confirmText,
                DialogInterface.OnClickListener listener )
        {
            this.confirmText = ( String ) context.getText( confirmText );
            this.confirmListener = listener;
            return this;
        }

        public CustomDialogBuilder setNegativeButton( int cancelTextId,
                DialogInterface.OnClickListener listener )
        {
            this.cancelText = ( String ) context.getText( cancelTextId );
            this.cancelListener = listener;
            return this;
        }
        
        /**
         * confirmColor must be a colour resource id; create applies it only when it is greater
         * than zero, so pass 0 to keep the default.
         */
        public CustomDialogBuilder setPositiveButton( int confirmText, int confirmColor, 
                DialogInterface.OnClickListener listener )
        {
            this.confirmText = ( String ) context.getText( confirmText );
            this.confirmColor = confirmColor;
            this.confirmListener = listener;
            return this;
        }

        public CustomDialogBuilder setNegativeButton( int cancelTextId, int cancelColor, 
                DialogInterface.OnClickListener listener )
        {
            this.cancelText = ( String ) context.getText( cancelTextId );
            this.cancelColor = cancelColor;
            this.cancelListener = listener;
            return this;
        }

        /**
         * A null text hides the positive button at create time even when a listener is given.
         */
        public CustomDialogBuilder setPositiveButton( String btnText,
                DialogInterface.OnClickListener listener )
        {
            this.confirmText = btnText;
            this.confirmListener = listener;
            return this;
        }

        public CustomDialogBuilder setNegativeButton( String btnText,
                DialogInterface.OnClickListener listener )
        {
            this.cancelText = btnText;
            this.cancelListener = listener;
            return this;
        }

        /**
         * Builds a new dialog and a freshly inflated layout on each call, so one builder can
         * produce several dialogs. The message, if set, is centred on both axes.
         */
        public CustomDialog create( boolean cancelable )
        {
            LayoutInflater inflater = ( LayoutInflater ) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            // instantiate the std_dialog dialog with the custom theme
            final CustomDialog dialog = new CustomDialog( context, R.style.common_style_dialog_custom );
            // Inflating with a null parent means the root's XML layout params are not applied; the
            // next call supplies full width and wrapped height explicitly.
            View layout = inflater.inflate( R.layout.common_dialog_custom, null );
            dialog.addContentView( layout, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT ) );
            // Governs only cancelling by touching outside; the dialog's back-key cancel flag is
            // left at its default.
            dialog.setCanceledOnTouchOutside( cancelable );

            titleView = ( TextView ) layout.findViewById( R.id.title );
            messageView = ( TextView ) layout.findViewById( R.id.message );

            titleView.setText( title );

            // Fake bold draws the title thicker through its Paint, so no bold typeface is needed.
            titleView.getPaint().setFakeBoldText( true );

            // All three texts are required for the neutral button; if any is missing, the neutral
            // button and its single_line divider are set GONE and take no space.
            if ( neutralText != null && confirmText != null && cancelText != null )
            {
                ( ( Button ) layout.findViewById( R.id.confirm_btn ) ).setText( confirmText );

                if ( confirmColor > 0 )
                {
                    ( ( Button ) layout.findViewById( R.id.confirm_btn ) ).setTextColor( ContextCompat.getColor( context, confirmColor ) );
                }

                if ( neutralListener != null )
                {
                    // if set the neutral button listener
                    layout.findViewById( R.id.neutral_btn ).setOnClickListener(
                            new NeutralClickOne( this, dialog ) );
                }
                else
                {
                    layout.findViewById( R.id.neutral_btn ).setOnClickListener(
                            new DismissClickThree( this, dialog ) );
                }
            }
            else
            {
                // if no neutral button
                layout.findViewById( R.id.neutral_btn ).setVisibility( View.GONE );
                layout.findViewById( R.id.single_line ).setVisibility( View.GONE );
            }

            // Positive button: shown with its text when confirmText is set, otherwise hidden along
            // with the divider beside it.
            if ( confirmText != null )
            {
                ( ( Button ) layout.findViewById( R.id.confirm_btn ) ).setText( confirmText );

                // Zero is the unset default, so only a positive resource id is resolved to a
                // colour.
                if ( confirmColor > 0 )
                {
                    ( ( Button ) layout.findViewById( R.id.confirm_btn ) ).setTextColor( ContextCompat.getColor( context, confirmColor ) );
                }

                // if set the positive button listener
                if ( confirmListener != null )
                {
                    // Each listener object is given this builder and the dialog; which class is
                    // used depends only on whether a callback was supplied.
                    layout.findViewById( R.id.confirm_btn ).setOnClickListener(
                            new PositiveClickOne( this, dialog ) );
                }
                else
                {
                    layout.findViewById( R.id.confirm_btn ).setOnClickListener(
                            new DismissClickFour( this, dialog ) );
                }
            }
            else
            {
                // if no confirm button, hide it and its divider line
                layout.findViewById( R.id.confirm_btn ).setVisibility( View.GONE );
                // second_line is the divider between confirm and cancel, so it goes when either of
                // them is hidden.
                layout.findViewById( R.id.second_line ).setVisibility( View.GONE );
                // 这里需要另外设置背景, 两个按钮都有背景
                layout.findViewById( R.id.cancel_btn ).setBackgroundResource(
                        R.drawable.common_selector_btn_dialog_custom );
            }
            // Negative button, handled the same way as the positive one.
            if ( cancelText != null )
            {
                ( ( Button ) layout.findViewById( R.id.cancel_btn ) ).setText( cancelText );

                if ( cancelColor > 0 )
                {
                    ( ( Button ) layout.findViewById( R.id.cancel_btn ) ).setTextColor( ContextCompat.getColor( context, cancelColor ) );
                }

                // if set the negative button listener
                if ( cancelListener != null )
                {
                    layout.findViewById( R.id.cancel_btn ).setOnClickListener(
                            new NegativeClickTwo( this, dialog ) );
                }
                else
                {
                    layout.findViewById( R.id.cancel_btn ).setOnClickListener(
                            new DismissClickFive( this, dialog ) );
                }
            }
            else
            {
                // if no cancel button, hide it and its divider line
                layout.findViewById( R.id.cancel_btn ).setVisibility( View.GONE );
                // Example: setPositiveButton called, cancelText null. Confirm is shown, cancel and
                // second_line are GONE, and confirm takes the standalone selector background. If
                // both texts are null, both buttons and the divider end up hidden.
                layout.findViewById( R.id.second_line ).setVisibility( View.GONE );
                // 这里需要另外设置背景, 两个按钮都有背景
                layout.findViewById( R.id.confirm_btn ).setBackgroundResource(
                        R.drawable.common_selector_btn_dialog_custom );
            }
            // Body precedence: a non-null message wins, and customView is used only when message
            // is null.
            if ( message != null )
            {
                messageView.setText( message );
                // Gravity.CENTER centres the text horizontally and vertically within the message
                // view.
                messageView.setGravity( Gravity.CENTER );
            }
            else if ( customView != null )
            {
                // if no message set
                // add the customView to the std_dialog body
                LinearLayout l = ( LinearLayout ) layout.findViewById( R.id.layout );
                // Removes every default child of the body, including the view held in messageView,
                // before customView is added.
                l.removeAllViews();
                // A view can have only one parent, so adding the same customView in a second
                // create call without detaching it first throws IllegalStateException.
                l.addView( customView, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT ) );
            }
            dialog.setContentView( layout );
            return dialog;
        }
        
        /**
         * Same build as create(boolean); only the message handling differs, with vertical
         * centring, caller-chosen horizontal gravity and extra line spacing.
         */
        public CustomDialog create( boolean cancelable, int gravity )
        {
            LayoutInflater inflater = ( LayoutInflater ) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            // instantiate the std_dialog dialog with the custom theme
            final CustomDialog dialog = new CustomDialog( context, R.style.common_style_dialog_custom );
            View layout = inflater.inflate( R.layout.common_dialog_custom, null );
            dialog.addContentView( layout, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT ) );
            // As in the other create, this controls only cancelling by touching outside.
            dialog.setCanceledOnTouchOutside( cancelable );

            titleView = ( TextView ) layout.findViewById( R.id.title );
            messageView = ( TextView ) layout.findViewById( R.id.message );

            titleView.setText( title );
            titleView.getPaint().setFakeBoldText( true );

            // Neutral, positive and negative handling below follow the same rules as in
            // create(boolean).
            if ( neutralText != null && confirmText != null && cancelText != null )
            {
                ( ( Button ) layout.findViewById( R.id.confirm_btn ) ).setText( confirmText );

                if ( confirmColor > 0 )
                {
                    ( ( Button ) layout.findViewById( R.id.confirm_btn ) ).setTextColor( ContextCompat.getColor( context, confirmColor ) );
                }

                if ( neutralListener != null )
                {
                    // if set the neutral button listener
                    layout.findViewById( R.id.neutral_btn ).setOnClickListener(
                            new NeutralClickTwo( this, dialog ) );
                }
                else
                {
                    layout.findViewById( R.id.neutral_btn ).setOnClickListener(
                            new DismissClickSix( this, dialog ) );
                }
            }
            else
            {
                // if no neutral button
                layout.findViewById( R.id.neutral_btn ).setVisibility( View.GONE );
                layout.findViewById( R.id.single_line ).setVisibility( View.GONE );
            }

            if ( confirmText != null )
            {
                ( ( Button ) layout.findViewById( R.id.confirm_btn ) ).setText( confirmText );

                if ( confirmColor > 0 )
                {
                    ( ( Button ) layout.findViewById( R.id.confirm_btn ) ).setTextColor( ContextCompat.getColor( context, confirmColor ) );
                }

                // if set the positive button listener
                if ( confirmListener != null )
                {
                    // The positive and negative listener classes attached here differ from those
                    // in create(boolean), but they receive the same builder and dialog.
                    layout.findViewById( R.id.confirm_btn ).setOnClickListener(
                            new PositiveClickTwo( this, dialog ) );
                }
                else
                {
                    layout.findViewById( R.id.confirm_btn ).setOnClickListener(
                            new DismissClickOne( this, dialog ) );
                }
            }
            else
            {
                // if no confirm button, hide it and its divider line
                layout.findViewById( R.id.confirm_btn ).setVisibility( View.GONE );
                layout.findViewById( R.id.second_line ).setVisibility( View.GONE );
                // 这里需要另外设置背景, 两个按钮都有背景
                layout.findViewById( R.id.cancel_btn ).setBackgroundResource(
                        R.drawable.common_selector_btn_dialog_custom );
            }
            if ( cancelText != null )
            {
                ( ( Button ) layout.findViewById( R.id.cancel_btn ) ).setText( cancelText );

                if ( cancelColor > 0 )
                {
                    ( ( Button ) layout.findViewById( R.id.cancel_btn ) ).setTextColor( ContextCompat.getColor( context, cancelColor ) );
                }

                // if set the negative button listener
                if ( cancelListener != null )
                {
                    layout.findViewById( R.id.cancel_btn ).setOnClickListener(
                            new NegativeClickOne( this, dialog ) );
                }
                else
                {
                    layout.findViewById( R.id.cancel_btn ).setOnClickListener(
                            new DismissClickTwo( this, dialog ) );
                }
            }
            else
            {
                // if no cancel button, hide it and its divider line
                layout.findViewById( R.id.cancel_btn ).setVisibility( View.GONE );
                layout.findViewById( R.id.second_line ).setVisibility( View.GONE );
                // 这里需要另外设置背景, 两个按钮都有背景
                layout.findViewById( R.id.confirm_btn ).setBackgroundResource(
                        R.drawable.common_selector_btn_dialog_custom );
            }
            // Again, message takes precedence over customView.
            if ( message != null )
            {
                messageView.setText( message );
                // Example: gravity = Gravity.LEFT yields CENTER_VERTICAL | LEFT, so the text is
                // left-aligned and vertically centred; passing Gravity.CENTER_HORIZONTAL matches
                // the other create's placement.
                messageView.setGravity( Gravity.CENTER_VERTICAL | gravity );
                // Adds the dp3 dimension, truncated to whole pixels, as extra space between lines;
                // the 1.0 multiplier keeps normal line height otherwise.
                messageView.setLineSpacing( context.getResources().getDimensionPixelOffset( R.dimen.dp3 ), 1.0f );
            }
            else if ( customView != null )
            {
                // if no message set
                // add the customView to the std_dialog body
                LinearLayout l = ( LinearLayout ) layout.findViewById( R.id.layout );
                l.removeAllViews();
                l.addView( customView, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT ) );
            }
            dialog.setContentView( layout );
            return dialog;
        }
    }
}
