/*
 * Returns the fragment to show for a section. When the open-public configuration marks the section
 * as overridden, the override factory supplies the fragment. Otherwise the given fragment comes
 * back unchanged.
 */
package com.obvizo.v2.core.common.routes;

import android.support.v4.app.Fragment;

import com.obvizo.v2.core.common.fragments.SimpleMulticatListFragment;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.openpublic.routes.OpenPublicConfigs;
import com.obvizo.v2.openpublic.routes.OpenPublicFragmentFactory;

public class PrivateFragmentFactory {


	public static Fragment createFinalFragment(final String sectionId, final int pSubsectionIndex, final SettingsConstants.ModuleType moduleType, final SettingsConstants.TemplateType template, final Fragment originalFragment){

        Fragment discoveredFragment = originalFragment;

        // The override factory receives the original fragment along with the section details, and
        // its result replaces the original.
        if(OpenPublicConfigs.isSectionOverridden(sectionId)){
            // If the override returns a SimpleMulticatListFragment whose section id fails
            // Utils.isStringNonNull, this section's id and subsection index are written into it. A
            // fragment that already has a section id keeps the subsection index the override gave
            // it.
            discoveredFragment = OpenPublicFragmentFactory.createOverrideFragment(sectionId, pSubsectionIndex, moduleType, template, originalFragment);
            /*
             * Set sectionId and pSubsectionIndex if forgotten in override
			 */
            if(discoveredFragment instanceof SimpleMulticatListFragment && !Utils.isStringNonNull(((SimpleMulticatListFragment)discoveredFragment).getSectionId())){
                ((SimpleMulticatListFragment)discoveredFragment).setSectionId(sectionId);
                ((SimpleMulticatListFragment)discoveredFragment).setSubsectionIndex(pSubsectionIndex);
            }
        }
		
		return discoveredFragment;
		
	}
}
