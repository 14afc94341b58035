package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.nordenor.amresto.R;

/**
 * 根据视图属性中声明的样式和主题包装 Context。
 */
public class ThemeContextHelper {
	/**
	 * The order sets the indices read below: 0 is android:theme and 1 is R.attr.theme.
	 */
	private static final int[] themeAttrs = { android.R.attr.theme,
			R.attr.theme };
	private static final int[] styleAttrs = { R.attr.materialThemeOverlay };

	private static int getThemeResourceId(Context context, AttributeSet attrs) {
		final TypedArray themeAttributes = context.obtainStyledAttributes(attrs,
				themeAttrs);
		int theme = themeAttributes.getResourceId(0, 0);
		final int appTheme = themeAttributes.getResourceId(1, 0);
		// The values are read before recycle(), because the TypedArray must not be used
		// afterwards.
		themeAttributes.recycle();

		// Resource id 0 means the attribute is unset. android:theme wins, and R.attr.theme is used only
		// as a fallback.
		if (theme == 0) {
			theme = appTheme;
		}

		return theme;
	}

	private static int getStyleResourceId(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		final TypedArray styleAttributes = context.obtainStyledAttributes(attrs,
				styleAttrs, defStyleAttr, defStyleRes);
		final int style = styleAttributes.getResourceId(0, 0);
		styleAttributes.recycle();

		return style;
	}

	/**
	 * 包装 Context 如果足够的信息存在，那么在一个新的 ContextThemeWrapper 中
	 * 
	 * @param context
	 *            要被包装的 Context
	 * @param attrs
	 *            附加到View的AttributeSet
	 * @param defStyleAttr
	 *            样式的默认样式属性
	 * @param defStyleRes
	 *            样式的默认样式资源
	 * @return Context 中的适当 Context.
	 */
	public static Context createThemedContext(Context context,
			AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		// The style attribute is resolved through defStyleAttr and defStyleRes. A result of 0
		// returns the context unchanged.
		int themeId = getStyleResourceId(context, attrs, defStyleAttr,
				defStyleRes);

		// Skips wrapping when the context already carries this theme, so wrappers are not nested.
		boolean alreadyThemed = context instanceof ContextThemeWrapper
				&& ((ContextThemeWrapper) context).getThemeResId() == themeId;

		if (themeId != 0 && !alreadyThemed) {
			Context themedContext = new ContextThemeWrapper(context, themeId);

			// 主题属性从原始 Context 读取
			int overlayId = getThemeResourceId(context, attrs);
			// force=true lets the view's theme attributes override values from the style theme.
			if (overlayId != 0) {
				themedContext.getTheme().applyStyle(overlayId, true);
			}
			return themedContext;
		}
		return context;
	}
}
