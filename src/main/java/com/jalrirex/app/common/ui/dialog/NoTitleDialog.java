/*
 * Builds a title-less dialog from its own layout, with a message area, a button bar and up to
 * three buttons. Setters store texts, ColorStateList colours, callbacks and an optional top view.
 * A create method inflates a new layout, shows or hides each button by whether its text is set,
 * hides the whole button bar when neither confirm nor cancel has text, then fills the body. Each
 * button gets a small listener holding the builder and the dialog: click variants call the
 * builder's callback when clicked, and dismiss variants just close the dialog. The two create
 * methods differ in message alignment and spacing and in which listener classes they attach.
 */
package com.jalrirex.app.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.common.R;

/**
 * Adds nothing beyond a themed constructor; the builder does all setup.
 */
public class NoTitleDialog extends Dialog
{
    public NoTitleDialog( Context context, int theme )
    {
        super( context, theme );
    }

    /**
     * Keeps configuration until create runs. Texts and colours are copied into the views then, but
     * callbacks are read again through this builder on every click.
     */
    public static class NoTitleDialogBuilder
    {
        private Context context;

        private String neutralText;
        private String confirmText;
        private String cancelText;

        /**
         * Applied as given, so pressed and other states can show different colours; null keeps the
         * layout's text colour.
         */
        private ColorStateList confirmColor;
        private ColorStateList cancelColor;
        private String message;

        private View customView;
        /**
         * Filled by setCustomView and placed above the remaining body content in create.
         */
        private View topView;

        /**
         * The click listener classes read these through the builder reference when a button is
         * pressed, so replacing a callback after create changes what an existing dialog's button
         * calls. The choice between a click listener and a dismiss listener is still fixed when
         * create runs.
         */
        DialogInterface.OnClickListener neutralListener;
        DialogInterface.OnClickListener confirmListener;
        DialogInterface.OnClickListener cancelListener;

        /**
         * Reassigned to the newest layout's views on every create call.
         */
        private TextView messageView;
        
        private LinearLayout buttonLayout;

        public NoTitleDialogBuilder( Context context )
        {
            this.context = context;
        }

        public NoTitleDialogBuilder setMessage( String message )
        {
            this.message = message;
            return this;
        }

        /**
         * A null text hides the positive button at create time even when a listener is given.
         */
        public NoTitleDialogBuilder setPositiveButton( String btnText,
                DialogInterface.OnClickListener listener )
        {
            this.confirmText = btnText;
            this.confirmListener = listener;
            return this;
        }
        
        /**
         * Stores the view as topView. create uses it only when both message and customView are
         * null, and it takes the place of the message area.
         */
        public NoTitleDialogBuilder setCustomView( View customView )
        {
            this.topView = customView;
            return this;
        }

        /**
         * Leaves cancelColor as it was, so a colour from an earlier call still applies.
         */
        public NoTitleDialogBuilder setNegativeButton( String btnText,
                DialogInterface.OnClickListener listener )
        {
            this.cancelText = btnText;
            this.cancelListener = listener;
            return this;
        }

        /**
         * Same as the two-argument overload, plus a colour state list for the confirm text.
         */
        public NoTitleDialogBuilder setPositiveButton( String btnText, ColorStateList color,
                DialogInterface.OnClickListener listener )
        {
            this.confirmText = btnText;
            this.confirmListener = listener;
            this.confirmColor = color;
            return this;
        }

        public NoTitleDialogBuilder setNegativeButton( String btnText, ColorStateList color,
                DialogInterface.OnClickListener listener )
        {
            this.cancelText = btnText;
            this.cancelColor = color;
            this.cancelListener = listener;
            return this;
        }

        /**
         * Builds a new dialog and a freshly inflated layout on each call. The cancelable flag
         * controls only cancelling by touching outside, and the message, if set, is centred on
         * both axes.
         */
        public NoTitleDialog create( boolean cancelable )
        {
            LayoutInflater inflater = ( LayoutInflater ) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            // instantiate the no_title_dialog dialog with the custom theme
            final NoTitleDialog dialog = new NoTitleDialog( context, R.style.common_style_dialog_custom_no_title );
            // Inflated with a null parent, so the params passed on the next line set full width
            // and wrapped height.
            View layout = inflater.inflate( R.layout.common_dialog_custom_no_title, null );
            dialog.addContentView( layout, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT ) );
            dialog.setCanceledOnTouchOutside( cancelable );
            
            // The button bar is looked up so it can be hidden once both button texts are known to
            // be null.
            buttonLayout = ( LinearLayout ) layout.findViewById( R.id.btn_layout );
            messageView = ( TextView ) layout.findViewById( R.id.message );

            // The neutral button needs all three texts; otherwise it and its single_line divider
            // are set GONE.
            if ( neutralText != null && confirmText != null && cancelText != null )
            {
                ( ( Button ) layout.findViewById( R.id.confirm_btn ) ).setText( confirmText );

                if ( neutralListener != null )
                {
                    // if set the neutral button listener
                    layout.findViewById( R.id.neutral_btn ).setOnClickListener(
                            new NoTitleNeutralClickListener( this, dialog ) );
                }
                else
                {
                    layout.findViewById( R.id.neutral_btn ).setOnClickListener(
                            new NoTitleNeutralDismissListener( this, dialog ) );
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

                // A null colour keeps the layout's text colour.
                if ( confirmColor != null )
                {
                    ( ( Button ) layout.findViewById( R.id.confirm_btn ) ).setTextColor( confirmColor );
                }

                // if set the positive button listener
                if ( confirmListener != null )
                {
                    // The click listener only forwards to the callback and does not dismiss, so
                    // the callback must call dismiss itself if the dialog should close.
                    layout.findViewById( R.id.confirm_btn ).setOnClickListener(
                            new NoTitleConfirmClickListener( this, dialog ) );
                }
                else
                {
                    // With no callback, clicking simply closes the dialog.
                    layout.findViewById( R.id.confirm_btn ).setOnClickListener(
                            new NoTitleConfirmDismissListener( this, dialog ) );
                }
            }
            else
            {
                // if no confirm button, hide it and its divider line
                layout.findViewById( R.id.confirm_btn ).setVisibility( View.GONE );
                // second_line divides confirm from cancel, so it is hidden as soon as either
                // button is.
                layout.findViewById( R.id.second_line ).setVisibility( View.GONE );
                // 这里需要另外设置背景, 两个按钮都有背景
                layout.findViewById( R.id.cancel_btn ).setBackgroundResource(
                        R.drawable.common_selector_btn_dialog_custom );
            }
            if ( cancelText != null )
            {
                ( ( Button ) layout.findViewById( R.id.cancel_btn ) ).setText( cancelText );

                if ( cancelColor != null )
                {
                    ( ( Button ) layout.findViewById( R.id.cancel_btn ) ).setTextColor( cancelColor );
                }

                // if set the negative button listener
                if ( cancelListener != null )
                {
                    layout.findViewById( R.id.cancel_btn ).setOnClickListener(
                            new NoTitleCancelClickListener( this, dialog ) );
                }
                else
                {
                    layout.findViewById( R.id.cancel_btn ).setOnClickListener(
                            new NoTitleCancelDismissListener( this, dialog ) );
                }
            }
            else
            {
                // if no cancel button, hide it and its divider line
                layout.findViewById( R.id.cancel_btn ).setVisibility( View.GONE );
                // Example: only setNegativeButton called. Confirm and second_line are GONE, cancel
                // takes the standalone background, and the bar stays visible below because
                // cancelText is non-null.
                layout.findViewById( R.id.second_line ).setVisibility( View.GONE );
                // 这里需要另外设置背景, 两个按钮都有背景
                layout.findViewById( R.id.confirm_btn ).setBackgroundResource(
                        R.drawable.common_selector_btn_dialog_custom );
            }
            
            // The bar's visibility depends on the confirm and cancel texts only; a neutral text
            // alone never keeps it visible.
            if ( cancelText != null || confirmText != null )
            {
                buttonLayout.setVisibility( View.VISIBLE );
            }
            else
            {
                // 两个按钮都没有时隐藏按钮栏
                buttonLayout.setVisibility( View.GONE );
            }
            
            // Body precedence is message first, then customView, then topView; only the first
            // non-null one is used.
            if ( message != null )
            {
                messageView.setText( message );
                messageView.setGravity( Gravity.CENTER );
            }
            else if ( customView != null )
            {
                // if no message set
                // add the customView to the no_title_dialog body
                LinearLayout l = ( LinearLayout ) layout.findViewById( R.id.layout );
                // Removes every default child of the body, including the view held in messageView,
                // before customView is added.
                l.removeAllViews();
                l.addView( customView, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT ) );
            }
            else if ( topView != null )
            {
                // 移除消息区域, 将 topView 加到第一个位置
                LinearLayout contentLayout = ( LinearLayout ) layout.findViewById( R.id.layout );
                // Only msg_layout is removed, so the body's other children stay. Inserting at
                // index 0 puts topView above them.
                contentLayout.removeView( layout.findViewById( R.id.msg_layout ) );
                // topView must not already have a parent, or addView throws IllegalStateException;
                // reusing the builder for a second create hits this unless the view is detached
                // first.
                contentLayout.addView( topView, 0, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT ) );
            }
            dialog.setContentView( layout );
            return dialog;
        }
        
        /**
         * Same build as create(boolean), except the message is vertically centred, placed
         * horizontally by the caller's gravity and given extra line spacing.
         */
        public NoTitleDialog create( boolean cancelable, int gravity )
        {
            LayoutInflater inflater = ( LayoutInflater ) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            // instantiate the no_title_dialog dialog with the custom theme
            final NoTitleDialog dialog = new NoTitleDialog( context, R.style.common_style_dialog_custom_no_title );
            View layout = inflater.inflate( R.layout.common_dialog_custom_no_title, null );
            dialog.addContentView( layout, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT ) );
            dialog.setCanceledOnTouchOutside( cancelable );
            
            buttonLayout = ( LinearLayout ) layout.findViewById( R.id.btn_layout );
            messageView = ( TextView ) layout.findViewById( R.id.message );

            // Button and bar handling here follows the same rules as create(boolean), but attaches
            // the NoTitleGravity listener classes.
            if ( neutralText != null && confirmText != null && cancelText != null )
            {
                ( ( Button ) layout.findViewById( R.id.confirm_btn ) ).setText( confirmText );

                if ( neutralListener != null )
                {
                    // if set the neutral button listener
                    layout.findViewById( R.id.neutral_btn ).setOnClickListener(
                            new NoTitleGravityNeutralClickListener( this, dialog ) );
                }
                else
                {
                    layout.findViewById( R.id.neutral_btn ).setOnClickListener(
                            new NoTitleGravityNeutralDismissListener( this, dialog ) );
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

                if ( confirmColor != null )
                {
                    ( ( Button ) layout.findViewById( R.id.confirm_btn ) ).setTextColor( confirmColor );
                }

                // if set the positive button listener
                if ( confirmListener != null )
                {
                    // This listener, too, leaves dismissal to the callback.
                    layout.findViewById( R.id.confirm_btn ).setOnClickListener(
                            new NoTitleGravityConfirmClickListener( this, dialog ) );
                }
                else
                {
                    layout.findViewById( R.id.confirm_btn ).setOnClickListener(
                            new NoTitleGravityConfirmDismissListener( this, dialog ) );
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

                if ( cancelColor != null )
                {
                    ( ( Button ) layout.findViewById( R.id.cancel_btn ) ).setTextColor( cancelColor );
                }

                // if set the negative button listener
                if ( cancelListener != null )
                {
                    layout.findViewById( R.id.cancel_btn ).setOnClickListener(
                            new NoTitleGravityCancelClickListener( this, dialog ) );
                }
                else
                {
                    layout.findViewById( R.id.cancel_btn ).setOnClickListener(
                            new NoTitleGravityCancelDismissListener( this, dialog ) );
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
            // With both texts null, the whole bar disappears even though each button was already
            // hidden individually.
            if ( cancelText != null || confirmText != null )
            {
                buttonLayout.setVisibility( View.VISIBLE );
            }
            else
            {
                // 两个按钮都没有时隐藏按钮栏
                buttonLayout.setVisibility( View.GONE );
            }
            // message still takes precedence over customView and topView.
            if ( message != null )
            {
                messageView.setText( message );
                // Example: gravity = Gravity.RIGHT yields CENTER_VERTICAL | RIGHT, so the text is
                // right-aligned and vertically centred.
                messageView.setGravity( Gravity.CENTER_VERTICAL | gravity );
                // Adds the dp3 dimension, truncated to whole pixels, between lines, with a
                // multiplier of 1.0.
                messageView.setLineSpacing( context.getResources().getDimensionPixelOffset( R.dimen.dp3 ), 1.0f );
            }
            else if ( customView != null )
            {
                // if no message set
                // add the customView to the no_title_dialog body
                LinearLayout l = ( LinearLayout ) layout.findViewById( R.id.layout );
                l.removeAllViews();
                l.addView( customView, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT ) );
            }
            else if ( topView != null )
            {
                // 移除消息区域, 将 topView 加到第一个位置
                LinearLayout contentLayout = ( LinearLayout ) layout.findViewById( R.id.layout );
                // As in create(boolean), only msg_layout is removed before topView is inserted
                // first.
                contentLayout.removeView( layout.findViewById( R.id.msg_layout ) );
                contentLayout.addView( topView, 0, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT ) );
            }
            dialog.setContentView( layout );
            return dialog;
        }
    }
}
