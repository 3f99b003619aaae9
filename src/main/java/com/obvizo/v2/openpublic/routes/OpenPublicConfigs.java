/*
 * Decides whether a section counts as overridden by looking up its template type in a shared set
 * of overridden templates.
 */
package com.obvizo.v2.openpublic.routes;

import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.HashSet;
import java.util.Set;

public class OpenPublicConfigs {

    /**
     * Starts empty, so isSectionOverridden returns false until some code adds a template type to
     * this public set.
     */
    public static final Set<SettingsConstants.TemplateType> SET_OF_TEMPLATES_OVERRIDEN = new HashSet<SettingsConstants.TemplateType>() {};

    /**
     * Whether the section's template is one of SET_OF_TEMPLATES_OVERRIDEN.
     */
    public static boolean isSectionOverridden(String sectionId) {
        return SET_OF_TEMPLATES_OVERRIDEN.contains(Settings.getGbsettingsSectionsTemplate(sectionId));
    }
}
