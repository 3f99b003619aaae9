/*
 * Splits a flat list of browsing indicators into fixed-size grid pages for a PagerAdapter.
 * refreshIndicators sets the list and its count, and getCount and instantiateItem read both, so
 * there are no pages until it is called. Each page is a GridLayout filled row by row from the
 * slice that starts at position times the page size.
 */
package com.obvizo.v2.core.roots.adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.indicators.oldgrid.OldGridBrowsingEmptyViewIndicator;

import java.util.List;

public class OldGridPagerAdapter extends PagerAdapter  {

	private int mNbIconsPerPage;
	
	private List<GBBaseBrowsingElementIndicator> mIndicators ; 
	
	private int mNbElements = 0;
	
    public OldGridPagerAdapter(int nbItemsPerPage)
    {
    	mNbIconsPerPage = nbItemsPerPage;
    }
    
    public void refreshIndicators(List<GBBaseBrowsingElementIndicator> bodyIndicators) {
    	mNbElements = bodyIndicators.size();
    	mIndicators  = bodyIndicators;
    }
    
    @Override
    public int getCount() {
        // Rounds up so that a partial last page still counts: 10 elements at 4 per page give
        // ceil(2.5) = 3 pages, and 0 elements give 0 pages.
        return (int) Math.ceil((double)mNbElements/(double)mNbIconsPerPage) ;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    	
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

    	
    	GridLayout lytScreen = new GridLayout(container.getContext());
    	
    	TableLayout.LayoutParams lytParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT);
    	lytParams.gravity = Gravity.CENTER ;
    	
    	lytScreen.setLayoutParams(lytParams);
    	
    	lytScreen.setOrientation(GridLayout.HORIZONTAL);
    	
    	lytScreen.setColumnCount(getNbColumns());
    	lytScreen.setRowCount(getNbLines()); 
    	lytScreen.setAlignmentMode(GridLayout.ALIGN_MARGINS) ;
    	
    	// First list index shown on this page. Page 2 at 4 per page starts at index 8, and the
    	// index then advances once per cell, left to right and then down.
    	int elementIndexOfItemInTable = position * mNbIconsPerPage ;
    	for (int i = 0; i < getNbLines() ; i++) {
			for (int j = 0; j < getNbColumns() ; j++) {
				//FindItem that belongs to the table
				
				GBBaseBrowsingElementIndicator indicator;
				
				
				if (elementIndexOfItemInTable < mNbElements) {
					indicator = mIndicators.get(elementIndexOfItemInTable);
				}
				else {
					// Cells past the last element get a new empty indicator, so the last page
					// keeps its full grid shape.
					indicator = new OldGridBrowsingEmptyViewIndicator();
				}
				
				GridLayout.LayoutParams params = new GridLayout.LayoutParams();
				// Integer division splits the container's measured size evenly, so a height of
				// 1000 pixels over 3 lines gives 333 per cell.
				params.height=container.getMeasuredHeight()/getNbLines();
				params.width= (container.getMeasuredWidth())/getNbColumns();
				params.setGravity(Gravity.CENTER);
				params.columnSpec = GridLayout.spec(j); 
				params.rowSpec = GridLayout.spec(i); 

				View cell = indicator.getStaticView(lytScreen.getContext());
				indicator.refreshStaticView(lytScreen.getContext());
				cell.setLayoutParams(params);
				lytScreen.addView(cell); 
				elementIndexOfItemInTable++;
			}
		}

    	container.addView(lytScreen);

        return lytScreen;
    }

    private int getNbColumns() {
		// Only a page size of 9 gives 3 columns. A size of 4 gives 2 by 2 cells, and any other
		// size gives 2 columns by 3 lines.
		return (mNbIconsPerPage == 9)? 3 : 2;
	}

	private int getNbLines() {
		return (mNbIconsPerPage == 4)? 2 : 3;
	}
}
