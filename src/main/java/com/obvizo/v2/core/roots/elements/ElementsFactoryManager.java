package com.obvizo.v2.core.roots.elements;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.ghost.GhostBrowsingElementsFactory;
import com.obvizo.v2.core.roots.elements.little_swipe.LittleSwipeBrowsingElementsFactory;
import com.obvizo.v2.core.roots.elements.oldgrid.OldGridBrowsingElementsFactory;
import com.obvizo.v2.core.roots.elements.slate.SlateBrowsingElementsFactory;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementsFactory;
import com.obvizo.v2.core.roots.elements.tabbar.TabBarBrowsingElementsFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Defines the singleton (for optimization concerns) which access data by instantiating the gateway items factory.
 * 
 */
public class ElementsFactoryManager {
		
	//Singleton
	private static ElementsFactoryManager instance;
	
	/**
	 * One factory per browsing mode, created on first use and reused so their cached lists
	 * persist.
	 */
	private Map<BrowsingSettings.GBBrowsingModeType, AbsElementsFactory> mapFactories;
	
	private ElementsFactoryManager() {
		mapFactories = new HashMap<BrowsingSettings.GBBrowsingModeType, AbsElementsFactory>();
	}
	
	/**
	 * Lazy singleton with no synchronization, so it assumes calls from a single thread.
	 */
	public static ElementsFactoryManager getInstance() {
		if (instance == null) {
			instance = new ElementsFactoryManager();
		}
		return instance;
	}

	/**
	 * Automatically instantiate the object by setting up the corresponding factory.
	 * @param gbBrowsingModeType Defines from where the data is going to be accessed. The type mode can be:
	 *                            <ul>
	 *                            <li>BROWSING_MODE_SLATE<br></li>
	 *                            <li>BROWSING_MODE_LITTLE_SWIPE<br></li>
	 *                            <li>BROWSING_MODE_MOSAIC<br></li>
	 *                            <li>BROWSING_MODE_OLDGRID<br></li>
	 *                            <li>BROWSING_MODE_SWIPE<br></li>
	 *                            <li>BROWSING_MODE_TABBAR<br></li>
	 *                            </ul>
     * @return Null if nothing, {@link AbsElementsFactory} if corresponding settings and factory exists
	 */
	private AbsElementsFactory getElementsFactoryByBrowsingModeType(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
	// A null mode returns null, and callers then fall back to an empty list or null.
	AbsElementsFactory elementsFactory = null;
		if (gbBrowsingModeType != null) {
			elementsFactory = mapFactories.get(gbBrowsingModeType);
			if (elementsFactory == null) {
				switch (gbBrowsingModeType) {

                    case BROWSING_MODE_SLATE:
                        elementsFactory = new SlateBrowsingElementsFactory(gbBrowsingModeType);
                        break ;
					
					case BROWSING_MODE_LITTLE_SWIPE:
						elementsFactory = new LittleSwipeBrowsingElementsFactory(gbBrowsingModeType);
						break ;

					// Mosaic leaves the factory null, so it is never cached and every call returns
					// empty results.
					case BROWSING_MODE_MOSAIC:
						break ;
						
					case BROWSING_MODE_OLDGRID:
						elementsFactory = new OldGridBrowsingElementsFactory(gbBrowsingModeType);
						break;
						
					case BROWSING_MODE_SWIPE:
						elementsFactory = new SwipeBrowsingElementsFactory(gbBrowsingModeType);
						break;

					case BROWSING_MODE_TABBAR:
						elementsFactory = new TabBarBrowsingElementsFactory(gbBrowsingModeType);
						break;

                    case BROWSING_MODE_GHOST:
                        elementsFactory = new GhostBrowsingElementsFactory((gbBrowsingModeType));
                        break;

					default:
	                    elementsFactory = new DefaultElementsFactory(gbBrowsingModeType);
						break;
					}

				// Only non-null factories are cached, so a mode without one is re-evaluated on
				// each call.
				if (elementsFactory != null) {
					mapFactories.put(gbBrowsingModeType, elementsFactory);
				}
			}
		}
        
		return elementsFactory;

	}

	/**
	 * Returns the header list of items using the appropriate factory.
     * @param gbBrowsingModeType Defines from where the data is going to be accessed. The type mode can be:
     *                            <ul>
     *                            <li>BROWSING_MODE_SLATE<br></li>
     *                            <li>BROWSING_MODE_LITTLE_SWIPE<br></li>
     *                            <li>BROWSING_MODE_MOSAIC<br></li>
     *                            <li>BROWSING_MODE_OLDGRID<br></li>
     *                            <li>BROWSING_MODE_SWIPE<br></li>
     *                            <li>BROWSING_MODE_TABBAR<br></li>
     *                            </ul>
     * @return List of {@link GBBaseBrowsingElementItem} if exists, not null
     */
	public List<GBBaseBrowsingElementItem> getHeaderListElements(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType ) {
        AbsElementsFactory elementsFactory = getElementsFactoryByBrowsingModeType(gbBrowsingModeType) ;
        // Never returns null; a mode with no factory gets a fresh empty list that is not stored.
        return (elementsFactory != null) ? elementsFactory.getHeaderListElements() : new ArrayList<GBBaseBrowsingElementItem>();
	}

	/**
	 * Returns the body list of items using the appropriate factory.
     * @param gbBrowsingModeType Defines from where the data is going to be accessed. The type mode can be:
     *                            <ul>
     *                            <li>BROWSING_MODE_SLATE<br></li>
     *                            <li>BROWSING_MODE_LITTLE_SWIPE<br></li>
     *                            <li>BROWSING_MODE_MOSAIC<br></li>
     *                            <li>BROWSING_MODE_OLDGRID<br></li>
     *                            <li>BROWSING_MODE_SWIPE<br></li>
     *                            <li>BROWSING_MODE_TABBAR<br></li>
     *                            </ul>
	 * @return List of {@link GBBaseBrowsingElementItem} if exists, not null
	 */
	public List<GBBaseBrowsingElementItem> getBodyListElements(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType ) {
        AbsElementsFactory elementsFactory = getElementsFactoryByBrowsingModeType(gbBrowsingModeType) ;
        // Never returns null; a mode with no factory gets a fresh empty list that is not stored.
        return (elementsFactory != null) ? elementsFactory.getBodyListElements() : new ArrayList<GBBaseBrowsingElementItem>();
	}

	/**
	 * Returns the footer list of items using the appropriate factory.
	 * @param gbBrowsingModeType Defines from where the data is going to be accessed. The type mode can be:
	 *                            <ul>
	 *                            <li>BROWSING_MODE_SLATE<br></li>
	 *                            <li>BROWSING_MODE_LITTLE_SWIPE<br></li>
	 *                            <li>BROWSING_MODE_MOSAIC<br></li>
	 *                            <li>BROWSING_MODE_OLDGRID<br></li>
	 *                            <li>BROWSING_MODE_SWIPE<br></li>
	 *                            <li>BROWSING_MODE_TABBAR<br></li>
	 *                            </ul>
	 * @return List of {@link GBBaseBrowsingElementItem} if exists, not null
	 */
	public List<GBBaseBrowsingElementItem> getFooterListElements(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType ) {
        AbsElementsFactory elementsFactory = getElementsFactoryByBrowsingModeType(gbBrowsingModeType) ;
        // Never returns null; a mode with no factory gets a fresh empty list that is not stored.
        return (elementsFactory != null) ? elementsFactory.getFooterListElements() : new ArrayList<GBBaseBrowsingElementItem>();
	}


	/**
	 * Returns the root list of items using the appropriate factory.
	 * @param gbBrowsingModeType Defines from where the data is going to be accessed. The type mode can be:
	 *                            <ul>
	 *                            <li>BROWSING_MODE_SLATE<br></li>
	 *                            <li>BROWSING_MODE_LITTLE_SWIPE<br></li>
	 *                            <li>BROWSING_MODE_MOSAIC<br></li>
	 *                            <li>BROWSING_MODE_OLDGRID<br></li>
	 *                            <li>BROWSING_MODE_SWIPE<br></li>
	 *                            <li>BROWSING_MODE_TABBAR<br></li>
	 *                            </ul>
	 * @return List of {@link GBBaseBrowsingElementItem} if exists, not null
	 */
	public List<GBBaseBrowsingElementItem> getRootListElements(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType ) {
		AbsElementsFactory elementsFactory = getElementsFactoryByBrowsingModeType(gbBrowsingModeType) ;
		// Never returns null; a mode with no factory gets a fresh empty list that is not stored.
		return (elementsFactory != null) ? elementsFactory.getRootListElements() : new ArrayList<GBBaseBrowsingElementItem>();
	}


    /**
     * Finds an element by search section id in the current object.
     * @param gbBrowsingModeType Defines from where the data is going to be accessed. The type mode can be:
     *                            <ul>
     *                            <li>BROWSING_MODE_SLATE<br></li>
     *                            <li>BROWSING_MODE_LITTLE_SWIPE<br></li>
     *                            <li>BROWSING_MODE_MOSAIC<br></li>
     *                            <li>BROWSING_MODE_OLDGRID<br></li>
     *                            <li>BROWSING_MODE_SWIPE<br></li>
     *                            <li>BROWSING_MODE_TABBAR<br></li>
     *                            </ul>
     * @param sectionId Section Id
     * @return Corresponding {@link GBBaseBrowsingElementItem} if exists, null elsewhere
     */
    public GBBaseBrowsingElementItem findElementBySectionId(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType, String sectionId) {
        AbsElementsFactory elementsFactory = getElementsFactoryByBrowsingModeType(gbBrowsingModeType) ;
        return (elementsFactory != null) ? elementsFactory.findElementBySectionId(sectionId) : null;
    }

    /**
     * Finds an element by element id in the current object.
     * @param gbBrowsingModeType Defines from where the data is going to be accessed. The type mode can be:
     *                            <ul>
     *                            <li>BROWSING_MODE_SLATE<br></li>
     *                            <li>BROWSING_MODE_LITTLE_SWIPE<br></li>
     *                            <li>BROWSING_MODE_MOSAIC<br></li>
     *                            <li>BROWSING_MODE_OLDGRID<br></li>
     *                            <li>BROWSING_MODE_SWIPE<br></li>
     *                            <li>BROWSING_MODE_TABBAR<br></li>
     *                            </ul>
     * @param elementId Element Id
     * @return Corresponding {@link GBBaseBrowsingElementItem} if exists, null elsewhere
     */
    public GBBaseBrowsingElementItem findElementByElementId(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType, String elementId) {
        AbsElementsFactory elementsFactory = getElementsFactoryByBrowsingModeType(gbBrowsingModeType) ;
        return (elementsFactory != null) ? elementsFactory.findElementByElementId(elementId) : null;
    }

    /**
     * Removes data stored in factory.
     * @param gbBrowsingModeType Defines from where the data is going to be accessed. The type mode can be:
     *                            <ul>
     *                            <li>BROWSING_MODE_SLATE<br></li>
     *                            <li>BROWSING_MODE_LITTLE_SWIPE<br></li>
     *                            <li>BROWSING_MODE_MOSAIC<br></li>
     *                            <li>BROWSING_MODE_OLDGRID<br></li>
     *                            <li>BROWSING_MODE_SWIPE<br></li>
     *                            <li>BROWSING_MODE_TABBAR<br></li>
     *                            </ul>
     */
    public void resetElements(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
        // This may create and cache the factory just to reset it, which is harmless since a new
        // factory holds no data yet.
        AbsElementsFactory elementsFactory = getElementsFactoryByBrowsingModeType(gbBrowsingModeType) ;
        if (elementsFactory != null) {
            elementsFactory.resetData();
        }
    }
}
