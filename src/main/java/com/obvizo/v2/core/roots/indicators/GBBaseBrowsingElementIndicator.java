/*
 * Base for indicators that draw one browsing element, either as a recycled list cell or as a
 * standalone view. Both paths run initCell and refreshCell with UI parameters chosen only by
 * browsing mode. refreshCell makes this indicator the cell's click listener, and onClick passes
 * the element on only while clickable and a listener is set. Selection and last-in-group flags are
 * plain state set by callers.
 */
package com.obvizo.v2.core.roots.indicators;

import android.content.Context;
import android.view.View;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;

/**
 *
 * Por default esta clase asigna el Listener al View de la celda en "refreshCell" para llamar el
 * GBBaseBrowsingElementIndicator.OnElementIndicatorClickListener.
 * */
public abstract class GBBaseBrowsingElementIndicator<ViewType extends View, ObjectDataType extends GBBaseBrowsingElementItem, UIParametersType extends GBBaseBrowsingElementIndicator.AbsBrowsingIndicatorUIParameters>
    extends GBRecyclerViewIndicator<ViewType, ObjectDataType, UIParametersType>
    implements View.OnClickListener
{

  private boolean isSelectedItem;
  private boolean isTheLastInTheGroup;
  private ObjectDataType objectData;
  private BrowsingSettings.GBBrowsingModeType gbBrowsingModeType;
  /**
   * The standalone view from getStaticView. refreshStaticView does nothing until that has run.
   */
  private ViewType mViewNonRecycable;
  private boolean isClickable;
  protected OnElementIndicatorClickListener onElementIndicatorClickListener;

  public GBBaseBrowsingElementIndicator(ObjectDataType objectData,
      BrowsingSettings.GBBrowsingModeType gbBrowsingModeType)
  {
    super();
    this.objectData = objectData;
    this.gbBrowsingModeType = gbBrowsingModeType;
    // Indicators start clickable; setClickable(false) silences clicks without removing the
    // listener.
    this.isClickable = true;
  }

  @Override
  public ObjectDataType getObjectData()
  {
    return objectData;
  }

  /**
   * Each call inflates a new view with no parent and replaces the stored one, so refreshStaticView
   * updates only the most recent.
   */
  public ViewType getStaticView(Context context)
  {
    mViewNonRecycable = getViewCell(context, null);
    initCell(getRecycleViewHolder(mViewNonRecycable), getUIParameters(gbBrowsingModeType));
    return mViewNonRecycable;
  }

  public void refreshStaticView(Context context)
  {
    if (mViewNonRecycable != null)
    {
      // Refreshes with no adapter and position 0, column 0. Subclass overrides of refreshCell must
      // accept a null adapter here.
      refreshCell(getRecycleViewHolder(mViewNonRecycable), null,
          getUIParameters(gbBrowsingModeType), 0, 0);
    }
  }

  @Override
  public UIParametersType getUIParameters(String sectionId)
  {
    // The section id is ignored: parameters depend only on the browsing mode.
    return getUIParameters(gbBrowsingModeType);
  }

  public abstract UIParametersType getUIParameters(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType);

  @Override
  public void refreshCell(GBRecyclerViewHolder<ViewType> viewHolder,
      GBBaseRecyclerAdapter gbBaseRecyclerAdapter, UIParametersType uiParameter, int position, int columnPosition)
  {
    // Subclasses overriding this without calling super lose click forwarding.
    viewHolder.getView().setOnClickListener(this);
  }

  @Override
  public void onClick(View v)
  {
    // With no listener or while not clickable, the click does nothing.
    if (onElementIndicatorClickListener != null && isClickable())
    {
      onElementIndicatorClickListener.onClick(getObjectData());
    }
  }

  @Override
  public String getUIParamsId()
  {
    // The element's location is appended to the id. The same indicator type in header, body or
    // footer therefore gets separate parameter ids.
    return super.getUIParamsId() + getObjectData().getBrowsingElementLocation();
  }

  public void setSelectedElement(boolean isSelectedItem)
  {
    this.isSelectedItem = isSelectedItem;
  }

  public boolean isSelectedItem()
  {
    return isSelectedItem;
  }

  public void setTheLastInTheGroup(boolean theLastInTheGroup)
  {
    isTheLastInTheGroup = theLastInTheGroup;
  }

  public boolean isTheLastInTheGroup()
  {
    return isTheLastInTheGroup;
  }

  public boolean isClickable()
  {
    return isClickable;
  }

  public void setClickable(boolean clickable)
  {
    isClickable = clickable;
  }

  public void setOnElementIndicatorClickListener(
      OnElementIndicatorClickListener onElementIndicatorClickListener)
  {
    this.onElementIndicatorClickListener = onElementIndicatorClickListener;
  }

  public interface OnElementIndicatorClickListener
  {
    void onClick(GBBaseBrowsingElementItem baseBrowsingElementItem);
  }

  /**
   * Parameters are produced per browsing mode and element location; the concrete values live in
   * subclasses.
   */
  public static abstract class AbsBrowsingIndicatorUIParameters extends CommonListCellBaseUIParameters
  {
    //all the parameter related by the Indicators should be on Childs
    public abstract AbsBrowsingIndicatorUIParameters generateParameters(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType,
        GBBaseBrowsingElementItem.BrowsingElementLocation browsingElementLocation);
  }
}
