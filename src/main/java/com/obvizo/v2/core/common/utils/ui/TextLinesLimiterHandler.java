/*
 * Shares one global line budget among several TextViews in priority order, shrinking or hiding the
 * views that no longer fit. The builder collects rules, sorts them by ascending priority value,
 * derives the budget if none was set, picks an observed view and calls notifyDataHasChanged. That
 * call hides the views, restores each rule's own cap and registers a pre-draw listener. At the
 * next pre-draw, onPreDraw unregisters itself, hands out the budget in runLimiterRules and
 * requests a new layout. After changing any text, call notifyDataHasChanged so the pass runs
 * again.
 */
package com.obvizo.v2.core.common.utils.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Handles the lines limit task.
 */
public class TextLinesLimiterHandler implements ViewTreeObserver.OnPreDrawListener {

	private List<LimiterRule> listLimitRules = new ArrayList<LimiterRule>();
	private View mObservedView;

	private boolean hasDataChanged = true;
	private int maxLines = 0;

	private TextLinesLimiterHandler()
	{

	}

	protected void addRule(LimiterRule rule)
	{
		listLimitRules.add(rule);
	}

	public List<LimiterRule> getListLimitRules()
	{
		return listLimitRules;
	}

	@Override
	public boolean onPreDraw()
	{
		// Returning false from onPreDraw cancels the current draw, which is what happens when
		// limits are applied, so the frame is redrawn after requestLayout with the new caps;
		// otherwise true lets drawing go ahead.
		boolean stopDrawing = false;
		if (hasDataChanged)
		{
			hasDataChanged = false;
			// The listener is removed before the rules run, so each notification triggers exactly
			// one limiting pass.
			mObservedView.getViewTreeObserver().removeOnPreDrawListener(this);
			runLimiterRules();
			mObservedView.requestLayout();
		}
		else stopDrawing = true;
		return stopDrawing;
	}


	/**
	 * Notify the handler that the content has changed, so the limits are applied again before the next draw.
	 * Notice that there's no need to call requestLayout() after that
	 */
	public void notifyDataHasChanged()
	{
		for(LimiterRule rule : listLimitRules)
		{
			// INVISIBLE, unlike GONE, keeps each view in layout, so its line count is measured
			// under the restored cap before runLimiterRules reads it.
			rule.getTextView().setVisibility(View.INVISIBLE);
			rule.resetRule();
		}
		hasDataChanged = true;
		// Removed first, so a change before the next draw leaves one registration.
		mObservedView.getViewTreeObserver().removeOnPreDrawListener(this);
		mObservedView.getViewTreeObserver().addOnPreDrawListener(this);

	}

	/**
	 * The builder should set that
	 * @param maxLines : Maximum number of lines allowed globally
	 */
	public void setMaxLines(int maxLines)
	{
		this.maxLines = maxLines;
	}

	public int getMaxLines()
	{
		return maxLines;
	}

	public void setObservedView(View view)
	{
		mObservedView = view;
	}

	public View getObservedView()
	{
		return mObservedView;
	}


	private void runLimiterRules()
	{
		// For example, a budget of 5 with line counts 2, 4 and 3: the first view keeps 2 lines (3
		// left), the second is cut to 3 lines (0 left), and the third is set to GONE.
		int maxUsedLines = maxLines;
		for(int i = 0; i < listLimitRules.size(); i++)
		{
			LimiterRule rule = listLimitRules.get(i);
			int lineCount = rule.getTextView().getLineCount();
			// A view with zero lines takes this branch even when the budget is spent, so it stays
			// VISIBLE.
			if (lineCount <= maxUsedLines)
			{
				maxUsedLines -= lineCount;
				// The cap is set on the TextView and not on the rule, so resetRule can still
				// restore the rule's stored cap later.
				rule.getTextView().setMaxLines(lineCount);
				rule.getTextView().setVisibility(View.VISIBLE);
			}
			else if (maxUsedLines > 0)
			{
				rule.getTextView().setMaxLines(maxUsedLines);
				maxUsedLines = 0;
				rule.getTextView().setVisibility(View.VISIBLE);
			}
			else
			{
				rule.getTextView().setVisibility(View.GONE);
			}
		}

	}


	private static class LimiterRule {
		private int priority;
		private TextView textView;
		private int maxLines;

		public static Comparator<LimiterRule> COMPARATOR_BY_PRIORITY = new Comparator<LimiterRule>() {
			@Override
			public int compare(LimiterRule lhs, LimiterRule rhs) {
				// Subtracting the priorities sorts lower values first, so those rules draw from
				// the budget before the others.
				return lhs.getPriority() - rhs.getPriority();
			}
		};
		public LimiterRule(TextView textView, int priority)
		{
			this.textView = textView;
			this.priority = priority;
			// The view's current cap becomes the value that resetRule restores.
			this.maxLines = textView.getMaxLines();
			this.textView.setEllipsize(TextUtils.TruncateAt.END);
		}

		private void setMaxLines(int maxLines)
		{
			this.maxLines = maxLines;
			textView.setMaxLines(this.maxLines);
		}

		public TextView getTextView()
		{
			return textView;
		}

		public int getPriority()
		{
			return priority;
		}

		public int getMaxLines()
		{
			return maxLines;
		}
		public void resetRule()
		{
			textView.setMaxLines(maxLines);
		}
	}

	public static class TextLinesLimiterBuilder
	{

		private TextLinesLimiterHandler textLinesLimiterHandler = new TextLinesLimiterHandler();

		public TextLinesLimiterBuilder setObservedView(View view)
		{
			textLinesLimiterHandler.setObservedView(view);
			return this;
		}

		public TextLinesLimiterBuilder setMaxLines(int maxLines)
		{
			textLinesLimiterHandler.setMaxLines(maxLines);
			return this;
		}

		public TextLinesLimiterBuilder addRule(LimiterRule limiterRule)
		{
			textLinesLimiterHandler.addRule(limiterRule);
			return this;
		}
		public TextLinesLimiterBuilder addRule(TextView view, int priority, int maxLines)
		{
			LimiterRule limiterRule = new LimiterRule(view, priority);
			// The given cap replaces the captured one and is applied to the view at once.
			limiterRule.setMaxLines(maxLines);
			return addRule(limiterRule);
		}


		/**
		 * Sorts the rules by priority, computes the global lines limit if none was set and starts observing.
		 * @return returns the built object
		 */
		public TextLinesLimiterHandler build()
		{
			Collections.sort(textLinesLimiterHandler.getListLimitRules(),LimiterRule.COMPARATOR_BY_PRIORITY);
			// A budget of 0 means unset and is replaced by the sum of the rules' caps, so caps of
			// 2 and 3 give 5.
			if (textLinesLimiterHandler.getMaxLines() == 0)
			{
				int maxLines = 0;
				for(LimiterRule limiterRule : textLinesLimiterHandler.getListLimitRules())
				{
					maxLines += limiterRule.getMaxLines();
				}
				textLinesLimiterHandler.setMaxLines(maxLines);
			}

			if (textLinesLimiterHandler.getObservedView() == null)
			{
				// The view defaults to the TextView of the first rule after sorting; with no
				// rules, get(0) throws IndexOutOfBoundsException.
				textLinesLimiterHandler.setObservedView(textLinesLimiterHandler.getListLimitRules().get(0).getTextView());
			}

			textLinesLimiterHandler.notifyDataHasChanged();
			return textLinesLimiterHandler;
		}

	}

}
