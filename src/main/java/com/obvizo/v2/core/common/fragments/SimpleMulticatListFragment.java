package com.obvizo.v2.core.common.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A page showing one subsection of a section (-1: the whole section). The section id and the
 * subsection index live in the arguments ("sectionId", "subsection_index"), so a page recreated by
 * the system keeps them.
 */
public class SimpleMulticatListFragment extends Fragment {

	protected String mSectionId;
	protected int mSubsectionIndex = -1;

	public SimpleMulticatListFragment() {
		// Arguments exist from construction on, because the setters write into them. The
		// two-argument constructor relies on this through this().
		setArguments(new Bundle());
	}

	public SimpleMulticatListFragment(String pSectionId, int pSubsectionIndex) {
		this();
		setSectionId(pSectionId);
		setSubsectionIndex(pSubsectionIndex);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored arguments win over the fields. The fields (null, and -1 for the whole section)
		// are used only when nothing was stored.
		mSectionId = getArguments().getString("sectionId", mSectionId);
		mSubsectionIndex = getArguments().getInt("subsection_index", mSubsectionIndex);
	}

	public String getSectionId() {
		return mSectionId;
	}

	public void setSectionId(String sectionId) {
		mSectionId = sectionId;
		getArguments().putString("sectionId", sectionId);
	}

	public void setSubsectionIndex(int subsectionIndex) {
		mSubsectionIndex = subsectionIndex;
		getArguments().putInt("subsection_index", subsectionIndex);
	}
}
