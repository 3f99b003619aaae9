package com.obvizo.v2.openpublic.routes;

import android.support.v4.app.Fragment;

import com.obvizo.v2.data.SettingsConstants;

public class OpenPublicFragmentFactory {

    private static final String TAG = OpenPublicFragmentFactory.class.getSimpleName();

    /**
     * Return the fragment to use for a module. Currently no module is overridden,
     * so the original module fragment is returned.
     *
     * @param sectionId Section of the module
     * @param itemIndex Index of the item
     * @param type Module type
     * @param template Module template
     * @param moduleFragment Original module created
     * @return module fragment to use
     */
    public static Fragment createOverrideFragment(String sectionId, int itemIndex, SettingsConstants.ModuleType type, SettingsConstants.TemplateType template, Fragment moduleFragment) {
        // The module fragment passes through unchanged. The section, index, type and template do
        // not affect the result, and null comes back as null.
        return moduleFragment;
    }

}
