/*
 * Static factory methods that build preconfigured MaterialDialog instances for loading spinners,
 * upload and download progress, confirmation alerts, item pickers, text input and sharing prompts.
 * All but the two sharing dialogs pass their builder through defaultSet, so their action buttons
 * share one color; the sharing dialogs set an orange color directly instead. Each method returns
 * the built dialog without showing it, so callers must show it, update its progress and dismiss it
 * themselves.
 */
package com.cy.ychat.android.view;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;

import java.text.DecimalFormat;
import java.util.List;

public class BCustomDialog {

	/**
	 * Changes and returns the same builder, giving the negative, neutral and positive buttons the
	 * bg_register color read from the builder's context.
	 */
	public static MaterialDialog.Builder defaultSet(MaterialDialog.Builder builder) {
		return builder
				.negativeColor(builder.getContext().getResources().getColor(R.color.bg_register))
				.neutralColor(builder.getContext().getResources().getColor(R.color.bg_register))
				.positiveColor(builder.getContext().getResources().getColor(R.color.bg_register));
	}

	public static MaterialDialog loading(Context context) {
		return loading(context, "加载中...");
	}

	/**
	 * progress(true, 0) selects an indeterminate spinner, and progressIndeterminateStyle(false)
	 * picks the circular style over the horizontal one. Taps outside do not close it.
	 */
	public static MaterialDialog loading(Context context, String content) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
				.content(content)
				.canceledOnTouchOutside(false)
				.progress(true, 0)
				.progressIndeterminateStyle(false);
		return defaultSet(builder)
				.build();
	}

	/**
	 * Builds a determinate horizontal bar with the given max; the third progress argument shows
	 * the numeric progress text. Neither taps outside nor back dismiss it, so the caller must
	 * dismiss it when the upload ends.
	 */
	public static MaterialDialog upload(Context context, int max) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
				.content("上传中...")
				.contentGravity(GravityEnum.CENTER)
				.progress(false, max, true)
				.canceledOnTouchOutside(false)
				.cancelable(false);
		return defaultSet(builder)
				.build();
	}

	/**
	 * Works like the plain upload dialog but adds a positive button labelled as cancel; since the
	 * dialog is not cancelable, that button is the user's only way out, and the positive callback
	 * receives the press.
	 */
	public static MaterialDialog upload(Context context, int max, MaterialDialog.SingleButtonCallback positive) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
				.content("上传中...")
				.contentGravity(GravityEnum.CENTER)
				.progress(false, max, true)
				.positiveText("取消")
				.onPositive(positive)
				.canceledOnTouchOutside(false)
				.cancelable(false);
		return defaultSet(builder)
				.build();
	}

	/**
	 * The total size uses decimal megabytes: 2500000 bytes gives 2500000 / 1000000f = 2.5, which
	 * ".##" formats as "2.5MB". ".##" prints no leading zero, so 500000 gives ".5MB". That string
	 * is the progress number format and has no placeholders, so the number text shows the fixed
	 * total instead of counts. The byte count is cast to int for the bar's max, so max must fit in
	 * an int.
	 */
	public static MaterialDialog download(Context context, long max) {
		DecimalFormat df = new DecimalFormat(".##");
		String totalSize = df.format(max / 1000000f) + "MB";
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
				.content("下载中...")
				.contentGravity(GravityEnum.CENTER)
				.progressNumberFormat(totalSize)
				.progress(false, (int) max, true)
				.canceledOnTouchOutside(false)
				.cancelable(false);
		return defaultSet(builder)
				.build();
	}

	/**
	 * The shortest alert passes confirm and cancel labels to the overload that takes both button
	 * labels, so both buttons show; only a press on the positive button reaches the callback.
	 */
	public static MaterialDialog alert(Context context, String content,
									   MaterialDialog.SingleButtonCallback positive) {
		return alert(context, content, "确定","取消", positive);
	}

	/**
	 * Single-button variant: no negative text is set, so only the positive button appears.
	 */
	public static MaterialDialog alert(Context context, String content,
									   String positiveText,
									   MaterialDialog.SingleButtonCallback positive) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
				.content(content)
				.positiveText(positiveText)
				.onPositive(positive);
		return defaultSet(builder)
				.build();
	}

	public static MaterialDialog alert(Context context, String content,
									   String positiveText,String negativeText,
									   MaterialDialog.SingleButtonCallback positive) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
				.content(content)
				.positiveText(positiveText)
				.negativeText(negativeText)
				.onPositive(positive);
		return defaultSet(builder)
				.build();
	}

	public static MaterialDialog alert(Context context, String title, String content,
									   String positiveText,String negativeText,
									   MaterialDialog.SingleButtonCallback positive) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
				.title(title)
				.content(content)
				.positiveText(positiveText)
				.negativeText(negativeText)
				.onPositive(positive);
		return defaultSet(builder)
				.build();
	}
	/**
	 * Same as the String overload above, except that content is a CharSequence, so styled text
	 * keeps its spans.
	 */
	public static MaterialDialog alert(Context context, String title, CharSequence content,
									   String positiveText,String negativeText,
									   MaterialDialog.SingleButtonCallback positive) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
				.title(title)
				.content(content)
				.positiveText(positiveText)
				.negativeText(negativeText)
				.onPositive(positive);
		return defaultSet(builder)
				.build();
	}

	/**
	 * itemsCallback makes a plain list in which a tap reports the tapped position and its text.
	 */
	public static MaterialDialog select(Context context, List<String> items,
										MaterialDialog.ListCallback itemSelectListener) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
				.items(items)
				.itemsCallback(itemSelectListener);
		return defaultSet(builder)
				.build();
	}

	public static MaterialDialog select(Context context, String title, List<String> items,
										MaterialDialog.ListCallback itemSelectListener) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
				.title(title)
				.items(items)
				.itemsCallback(itemSelectListener);
		return defaultSet(builder)
				.build();
	}
    /**
     * The three items are fixed: the callback gets 0 for take photo, 1 for album and 2 for cancel,
     * and must handle index 2 itself.
     */
    public static MaterialDialog selectPhoto( Context context,
    										  MaterialDialog.ListCallback itemSelectListener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .items(new String[]{"拍照", "相册", "取消"})
                .itemsCallback(itemSelectListener);
		return defaultSet(builder)
				.build();
    }

	/**
	 * selected holds the indices checked when the dialog opens, for example {0, 2}. Taps outside
	 * do not close it, so the confirm button ends the choice.
	 */
	public static MaterialDialog multiSelect(Context context, String title, List<String> items,
											 Integer[] selected,
											 MaterialDialog.ListCallbackMultiChoice itemSelectListener) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
				.title(title)
				.positiveText("确定")
				.items(items)
				.itemsCallbackMultiChoice(selected, itemSelectListener)
				.alwaysCallMultiChoiceCallback() // the callback will always be called, to check if selection is still allowed
				.canceledOnTouchOutside(false);
		return defaultSet(builder)
				.build();
	}

	/**
	 * selected is the index of the item checked at first; unlike the multi-select dialog, a tap
	 * outside closes it.
	 */
	public static MaterialDialog singleSelect(Context context, String title, List<String> items,
											  int selected,
											  MaterialDialog.ListCallbackSingleChoice
													  itemSelectListener) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
				.title(title)
				.items(items)
				.itemsCallbackSingleChoice(selected, itemSelectListener)
				.canceledOnTouchOutside(true);
		return defaultSet(builder)
				.build();
	}


	/**
	 * inputRange limits accepted text to minLength through maxLength characters. The input
	 * callback is empty, so the entered text must be read from the dialog passed to inputListener
	 * when the positive button is pressed.
	 */
	public static MaterialDialog inputDialog(Context context,
											 String title, String hint, String prefill,
											 int minLength,
											 int maxLength, MaterialDialog.SingleButtonCallback
													 inputListener) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
				.title(title)
				.inputRange(minLength, maxLength)
				.positiveText("确定")
				.input(hint, prefill, new MaterialDialog.InputCallback() {
					@Override
					public void onInput(MaterialDialog dialog, CharSequence input) {
					}
				})
				.onPositive(inputListener);
		return defaultSet(builder)
				.build();
	}
	/**
	 * Shows a caller-supplied view without a wrapping scroll view (the false argument), with share
	 * and cancel buttons; only share is wired to the callback.
	 */
	public static MaterialDialog shareUrlAlert(Context context,
											   View view,
											   MaterialDialog.SingleButtonCallback itemSelectListener) {
		return new MaterialDialog.Builder(context)
				.negativeColor(context.getResources().getColor(R.color.orange1))
				.neutralColor(context.getResources().getColor(R.color.orange1))
				.positiveColor(context.getResources().getColor(R.color.orange1))
				.customView(view,false)
				.positiveText("分享")
				.negativeText("取消")
				.onPositive(itemSelectListener)
				.canceledOnTouchOutside(true)
				.build();
	}

	/**
	 * Uses a fixed layout for the body; strHint is appended to the fixed prefix of the positive
	 * label, and each of the two buttons gets its own callback.
	 */
	public static MaterialDialog shareSuccess(Context context,String strHint,
											  MaterialDialog.SingleButtonCallback onPositiveListener,
											  MaterialDialog.SingleButtonCallback onNegativeListener) {
		return new MaterialDialog.Builder(context)
				.negativeColor(context.getResources().getColor(R.color.orange1))
				.neutralColor(context.getResources().getColor(R.color.orange1))
				.positiveColor(context.getResources().getColor(R.color.orange1))
				.customView(R.layout.dialog_share_success,false)
				.positiveText("返回"+strHint)
				.negativeText("留在示例商城")
				.onPositive(onPositiveListener)
				.onNegative(onNegativeListener)
				.canceledOnTouchOutside(true)
				.build();
	}
}
