package com.obvizo.v2.core.data.links;

/*
 * <p>This class has to translate links into GB links using normal defined mechanisms</p>
 * <p> Please consider this class as abstract (you can't use regular link scheme with abstract translator)</p>
 *
 * @see GBLinkScheme
 */
public class GBSchemeBaseTranslator {

    protected GBSchemeBaseTranslator() {}

    /**
     * This method does a generic link to link Scheme translation
     *
     * To be defined in children
     *
     * @param link
     * @param openFrom
     * @return
     */
    public GBLinkScheme translateIntoScheme(String link, GBLinkContextBundle openFrom) {
        // Always returns null in this class; callers need a subclass instance.
        return null;
    }
}
