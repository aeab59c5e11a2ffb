package viewquery;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Finds a view of the activity by id and changes it: text, colour, visibility, background, image
 * and animation. Each call acts on the view chosen by the last id(int).
 */
public class ViewQuery {
	private final Activity activity;
	private View view;

	public ViewQuery(Activity activity) {
		this.activity = activity;
	}

	public ViewQuery id(int id) {
		view = activity.findViewById(id);
		return this;
	}

	public ViewQuery text(CharSequence text) {
		((TextView) view).setText(text);
		return this;
	}

	public ViewQuery textColor(int color) {
		((TextView) view).setTextColor(color);
		return this;
	}

	public ViewQuery visibility(int visibility) {
		view.setVisibility(visibility);
		return this;
	}

	public ViewQuery background(int drawableId) {
		view.setBackgroundResource(drawableId);
		return this;
	}

	// An ImageView shows the drawable as its image; any other view, such as a level cell, as its
	// background.
	public ViewQuery image(int drawableId) {
		if (view instanceof ImageView)
			((ImageView) view).setImageResource(drawableId);
		else
			background(drawableId);
		return this;
	}

	public ViewQuery animate(int animId) {
		view.startAnimation(AnimationUtils.loadAnimation(activity, animId));
		return this;
	}
}
