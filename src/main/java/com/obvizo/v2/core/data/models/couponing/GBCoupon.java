/*
 * Builds a coupon from a server JSON object and answers the questions the offers screens ask about
 * it. The constructor lets the base class check the data first. It then copies the fields and
 * parses the validity and last-redeem dates. The coupon stays correctly generated only when title,
 * description, use count, author and state are present. The use checks chain upward:
 * getNumberOfUsesAvailable feeds haveOffersAvailable, which feeds isValidToUse, which feeds
 * isValidDisplayredeem. Text helpers fill placeholders in localized templates from Languages and
 * cache their results in sharedUrl and infosText.
 */
package com.obvizo.v2.core.data.models.couponing;

import android.location.Location;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.data.models.GBLocation;
import com.obvizo.v2.data.Settings;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * This class represents the offers module's data structure.
 *
 */
public class GBCoupon extends GBBaseCoupon {

    private static final long serialVersionUID = 3927514038361021425L;

    private String title;
    private String description;
    private String subtitle;
    private String shopName;
    private String address;
    private GBLocation location;
    private String thumbnail;
    private String photo;
    private String redeemButton;
    private String redeemButtonLabel;

    /**
     * Raw validity strings from JSON, with their parsed Date forms next to them. The setters
     * change only one side, so setting a string does not update its Date.
     */
    private String validity_start;
    private Date validityStartDate;
    private String validity_end;
    private Date validityEndDate;
    /**
     * These are -1 when the key is absent from JSON. For the two max fields, any value of 0 or
     * less counts as no limit in the checks below.
     */
    private Integer maxUsesGlobal;
    private Integer maxUsesByUser;
    private Integer nbUses;
    /**
     * Defaults to 0 when absent, which getNumberOfUsesAvailable treats as no uses by this user
     * yet.
     */
    private Integer customerNbUses;
    private Integer authorId;
    private Integer state;
    private Date lastRedeemDate;

    private String effectBackgroundImage;
    private String backgroundImagePortrait;
    private String backgroundImageLandscape;

    private ValidationProcessModeType validationProcessModeType;
    private String promoCodeLabel;

    /**
     * Key-to-string copy of the JSON images object. It stays null, not empty, when that object is
     * missing or has no keys.
     */
    private Map<String, String> images;
    
    // Distance in meters, -1 when not provided
    private int distanceMeters = -1;
    /**
     * Cache for getCouponShareUrl; once set, this class never rebuilds it.
     */
    private String sharedUrl;

    /**
     * This field, listCategories and sortRequested are never filled from JSON; callers set them
     * through the setters.
     */
    private GBLocation userLocation;
    
    private List<String> listCategories;
    
    private String sortRequested;

    public GBCoupon(JSONObject jsonData){
        super(jsonData);
        
        // Parsing is skipped when the base constructor already rejected the data, so such a coupon
        // stays marked as not correctly generated.
        if(jsonData != null && isCorrectlyGenerated()){
            title = jsonData.optString("title", null);
            description = jsonData.optString("description", null);
            subtitle = jsonData.optString("subtitle", null);
            shopName = jsonData.optString("shop_name", null);
            address = jsonData.optString("address", null);
            location = new GBLocation(jsonData.optJSONObject("location"));
            thumbnail = jsonData.optString("thumbnail", null);
            photo = jsonData.optString("photo", null);
            redeemButton = jsonData.optString("redeem_button", null);
            redeemButtonLabel = jsonData.optString("redeem_button_label", null);
            validity_start = jsonData.optString("validity_start", null);
            validity_end = jsonData.optString("validity_end", null);
            // Missing counters default to -1 so that the final correctness check can detect the
            // absent nb_uses, author_id and state keys.
            maxUsesGlobal = jsonData.optInt("max_uses_global", -1);
            maxUsesByUser = jsonData.optInt("max_uses_by_user", -1);
            nbUses = jsonData.optInt("nb_uses", -1);
            customerNbUses = jsonData.optInt("customer_nb_uses", 0);
            authorId = jsonData.optInt("author_id", -1);
            state = jsonData.optInt("state", -1);
    
            effectBackgroundImage = jsonData.optString("effectBackgroundImage", null);
            backgroundImagePortrait = jsonData.optString("backgroundImagePortrait", null);
            backgroundImageLandscape = jsonData.optString("backgroundImageLandscape", null);
            
            // An absent or unrecognized mode maps to UNKNOWN, never to null.
            validationProcessModeType = ValidationProcessModeType.getTypeByValue(jsonData.optString("validation_processmode", null));
            promoCodeLabel = jsonData.optString("promo_code_label", null);
            distanceMeters = jsonData.optInt("distance", -1);
            
            String lastRedeemDateStr = jsonData.optString("last_redeem_date");
            if(lastRedeemDateStr != null) {
            	// Parsed with the same list of formats that is used for the validity dates.
            	lastRedeemDate = Utils.parseDate(lastRedeemDateStr,CommonConstants.FORMATERS);
            }
            
            // Dates are parsed only for strings that Utils.isStringValid accepts. Otherwise the
            // Date stays null, which the validity checks treat as no bound on that side.
            if(Utils.isStringValid(validity_start)) {
            	validityStartDate = Utils.parseDate(validity_start,CommonConstants.FORMATERS);
            }
            
            if(Utils.isStringValid(validity_end)) {
            	validityEndDate = Utils.parseDate(validity_end,CommonConstants.FORMATERS);
            }
            
            JSONObject joDictListImages = jsonData.optJSONObject("images");
            // names() is null for an empty JSON object, so it is checked before the loop uses it.
            if(joDictListImages != null && joDictListImages.names() != null && joDictListImages.names().length() > 0){
                images = new HashMap<String, String>(); 
                for (int i = 0; i < joDictListImages.names().length(); i++) {
                    String imageKey = joDictListImages.names().optString(i);
                    images.put(imageKey, joDictListImages.optString(imageKey));
                }
            }
    
            // Example: a coupon whose JSON lacks nb_uses gets nbUses = -1, fails this test and is
            // not valid to display, even when title and description are present.
            setCorrectlyGenerated(Utils.isStringNonNull(title) && Utils.isStringNonNull(description) && nbUses > -1 && authorId > -1 && state > -1);
            
        }else{
            setCorrectlyGenerated(false);
        }
    }
    
    /**
     * The URL is built once and cached, so the sectionID of the first call is kept for every later
     * call. Example: section 12 and coupon id 5 give the base URL followed by
     * /#!section=12&coupon=5.
     */
    public String getCouponShareUrl(String sectionID) {
    	if(sharedUrl == null) { 
    		StringBuilder sharedUrlBuilder = new StringBuilder();
    		     
    		String baseUrl = Settings.getMobileUrl();
    		// The configured mobile URL wins; the links manager's app base URL is used only when
    		// that setting is not a valid string.
    		if(!Utils.isStringValid(baseUrl)){
    			baseUrl = GBLinksManager.getAppBaseURL();
    		}
    		
    		sharedUrlBuilder.append(baseUrl);
    		sharedUrlBuilder.append("/#!section=" + sectionID); 
    		sharedUrlBuilder.append("&" + "coupon=" + String.valueOf(getId()));
    		sharedUrl = sharedUrlBuilder.toString();
    	}
    	return sharedUrl;
    }
    
    /** 
     * Check if the coupon is "valid" to be displayed It's valid if it has been correctly parsed.
     * @return return true if the coupon is displayable
     */
    public boolean isValidToDisplay(){
        return isCorrectlyGenerated();
    }
    
    /** 
     * Check if the coupon is "valid" to be used. It's valid if the number of offers is sufficient and the end of validity is not passed
     * @return return true if the coupon can be used
     */
    public boolean isValidToUse(){
        boolean ok = false;
        
        if(haveOffersAvailable()) {
        	ok = true;
	        // Expiry is enforced only when both dates are set, so a coupon with only an end date
	        // is never expired here. The start date is left to isValidDisplayredeem.
	        if(getValidityStartDate() != null && getValidityEndDate() != null) {
	            Date currentDate = Calendar.getInstance().getTime();
                if(currentDate.after(getValidityEndDate())) {
                	ok = false;
                }
	        }
        }
        
        return ok;

    }
    
    /** 
     * Check if the Redeem button is "valid" to be used. It's valid if the coupon can be used and the start of validity is reached
     * @return return true if the redeem button can be displayed
     */
    public boolean isValidDisplayredeem(){
    	boolean ok = false;
    	
    	if(isValidToUse()) {
    		ok = true;
	        // Only the start bound is added here. A coupon whose start lies in the future passes
	        // isValidToUse but keeps its redeem button hidden.
	        if(getValidityStartDate() != null ) {
	            Date currentDate = Calendar.getInstance().getTime();
                if(currentDate.before(getValidityStartDate())) {
                	ok = false;
                }
	        }
    	}
    	
    	return ok;
    }
    
    /**
     * Check if the coupon has a global uses limit
     * @return return true if the coupon has a global uses limit
     */
    public boolean isGlobalUsesLimit() {
    	boolean ok = false;
    	// Both -1, from a missing JSON key, and 0 count as no global limit.
    	if(getMaxUsesGlobal() > 0) {
    		ok = true;
    	}
    	return ok;
    }
    
    
    /**
     * Check if the coupon has a uses limit per user
     * @return return true if the coupon has a uses limit per user
     */
    public boolean isUserUsesLimit() {
    	boolean ok = false;
    	if(getMaxUsesByUser() > 0) {
    		ok = true;
    	}
    	return ok;
    }
    
    /**
     * Check if the coupon has uses limit
     * @return return true if the coupon has uses limit
     */
    public boolean isOffersLimit() {
    	return isGlobalUsesLimit() || isUserUsesLimit();
    }
    
    
    /**
     * Check if the number of offers is sufficient
     * @return return true if the user can have one valid offer
     */
    public boolean haveOffersAvailable() {
    	boolean ok = true;
    	
    	// The available count is consulted only when some limit exists. Without limits it returns
    	// 0: for example, max -1 and 4 uses give -5, which is clamped to 0.
    	if(isOffersLimit() && getNumberOfUsesAvailable() <= 0) {
    		ok = false;
    	}
    	return ok;
    }
    

    /**
     * Get the number of uses available for the current user
     * @return return the number of uses available for user
     */
    public int getNumberOfUsesAvailable() {
        // Example: a global max of 10 with 8 uses leaves 2, and a negative result is clamped to 0.
        int restMaxUseGlobal = getMaxUsesGlobal() - getNbUses();
        
        if(restMaxUseGlobal < 0) {
            restMaxUseGlobal = 0;
        }
        // With no per-user limit, the global remainder is returned as it is, even when there is no
        // global limit.
        int restMaxUserGlobal = restMaxUseGlobal;
        
        if(isUserUsesLimit()) {
        	restMaxUserGlobal = getMaxUsesByUser() - getCustomerNbUses();
        	if(restMaxUserGlobal < 0) {
        		restMaxUserGlobal = 0;
        	}
            // Example: the global remainder is 2, and a user limit of 5 with 1 use gives 4. The
            // result is the smaller value, 2. Without a global limit the 4 would be returned.
            if(isGlobalUsesLimit() && restMaxUseGlobal < restMaxUserGlobal) {
                restMaxUserGlobal = restMaxUseGlobal;
            }
        }
        
        return restMaxUserGlobal;
    }

    /**
     * Cache shared by getDefaultInfosText, getInfosText and setInfosText. It is null until first
     * computed, and setting it back to null forces a rebuild.
     */
    private String infosText;

    /**
     * Retrieve the current coupon infos. If no default infos are given, they are retrieved from Languages.getCouponValidDate()
     * @param defaultInfos string to use as template. The place holders can be [DATE_START], [DATE_END], [NUM_OFFERS_TOTAL] and [NUM_OFFERS]

     * @return return the final informations to display, empty if no date or total offers could be filled in
     */
    private String getDefaultInfosText(String defaultInfos) {
        // Only the dates and the total count mark the text as defined. A template holding just
        // [NUM_OFFERS] therefore always yields an empty string.
        boolean haveDefinedInfos = false;
        // The current object may already have defined the right infos.
        if (infosText == null) {
            String currentInfos = defaultInfos;
            if(currentInfos == null) {
            	currentInfos = Languages.getCouponValidDate();
            }
            
            if(currentInfos != null) {
	            if (currentInfos.contains("[DATE_START]")) {
		            if (getValidityStartDate() != null) {
		                currentInfos = currentInfos.replace("[DATE_START]", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(getValidityStartDate()));
		                haveDefinedInfos = true;
		            }
		            else{
		            	// A missing value removes its placeholder instead of leaving the raw token
		            	// visible.
		            	currentInfos = currentInfos.replace("[DATE_START]", "");
		            }
	            	
	            }
	            
	            if (currentInfos.contains("[DATE_END]")) {
		            if (getValidityEndDate() != null) {
		                currentInfos = currentInfos.replace("[DATE_END]", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(getValidityEndDate()));
		                haveDefinedInfos = true;
		            }else{
		            	currentInfos = currentInfos.replace("[DATE_END]", "");
		            }
	            }
	            
	            // Handle global offers
	            if (currentInfos.contains("[NUM_OFFERS_TOTAL]")) {
		            if (getMaxUsesGlobal() > 0) {
		                currentInfos = currentInfos.replace("[NUM_OFFERS_TOTAL]", String.valueOf(getMaxUsesGlobal()));
		                haveDefinedInfos = true;
		            }else{
		            	currentInfos = currentInfos.replace("[NUM_OFFERS_TOTAL]", "");
		            }
	            }
	
	            // Handle limit offers
	            if (currentInfos.contains("[NUM_OFFERS]")) {
		            if (getNumberOfUsesAvailable() > 0) {
		                currentInfos = currentInfos.replace("[NUM_OFFERS]", String.valueOf(getNumberOfUsesAvailable()));
		            }else{
		            	currentInfos = currentInfos.replace("[NUM_OFFERS]", "");
		            }
	            }
            }

            

            // Example: "Valid until [DATE_END]" with no end date becomes "Valid until " and is
            // replaced by an empty string. That empty string is cached like any other result, so a
            // later template is ignored.
            if(haveDefinedInfos) {
            	infosText = currentInfos;
            }else{
            	infosText = "";
            }
        }
        return infosText;
    }
    
    /**
     * Retrieve the current coupon infos. If no default infos are given, they are retrieved from Languages.getCouponValidDate()
     * @param defaultInfos string to use as template. The place holders can be [DATE_START], [DATE_END], [NUM_OFFERS_TOTAL] and [NUM_OFFERS]
     * @param fallbackOnDetails boolean to indicate if the detail infos are used when the infos are empty
     * @return return the final informations to display
     */
    public String getInfosText(String defaultInfos, boolean fallbackOnDetails) {
        // This overwrites the cache. When the fallback runs, later calls return the detail text
        // whatever their arguments, until setInfosText resets it.
        infosText = getDefaultInfosText(defaultInfos);

        // When Utils.isStringNonNull rejects the template result, only the first detail line is
        // used.
        if(fallbackOnDetails && !Utils.isStringNonNull(infosText)){
        	infosText = generateDetailInfos(true);
        }
    
        return infosText;
    }

    /**
     * Generate the detail infos  from the current coupon informations
     * @param onlyFirstLine boolean to indicated if we have to keep only only first line
     * @return return the final informations to display
     */
    public String generateDetailInfos(boolean onlyFirstLine) {
        // Builds up to three newline-joined parts in a fixed order: the from-to dates when both
        // bounds exist, the remaining offers, and a valid-from line when only the start exists.
        String currentInfos = "";

        // Handle coupons validity
        if (getValidityStartDate() != null && getValidityEndDate() != null) {
            String validFromDateStr = Languages.getValidFromToDate();
            validFromDateStr = validFromDateStr.replace("[DATE_START]", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(getValidityStartDate()));
            validFromDateStr = validFromDateStr.replace("[DATE_END]", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(getValidityEndDate()));
            currentInfos += validFromDateStr;
        }
        
        // Handle the coupon uses
        if (isValidToUse()) {
            // Unlimited coupons reach 0 here, as traced in getNumberOfUsesAvailable, so they never
            // get an offers line.
            int numUseAvailable = getNumberOfUsesAvailable();
            if (numUseAvailable > 0) {
                // With onlyFirstLine, once an earlier part exists the method returns at once.
                // Example: with both dates and 3 uses left, it returns only the from-to line.
                if(!onlyFirstLine || !Utils.isStringNonNull(currentInfos)) {
                    String offersAvailableStr = Languages.getOffersAvailable();
                    // The per-user available count, not the global total, fills the
                    // [NUM_OFFERS_TOTAL] placeholder in this template.
                    offersAvailableStr = offersAvailableStr.replace("[NUM_OFFERS_TOTAL]", String.valueOf(numUseAvailable));
                    if (!currentInfos.isEmpty()) {
                                currentInfos += "\n";
                    }
                    currentInfos += offersAvailableStr;
                }else{
                    return currentInfos;
                }
            }
        } 

        // Handle coupon validity date
        if (getValidityStartDate() != null && getValidityEndDate() == null) {
            if(!onlyFirstLine || !Utils.isStringNonNull(currentInfos)) {
                if (!currentInfos.isEmpty()) {
                            currentInfos += "\n";
                }

                String validFromDateStr = Languages.getValidFromDate();
                validFromDateStr = validFromDateStr.replace("[DATE_START]", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(getValidityStartDate()));
                currentInfos += validFromDateStr;
            }else{
                    return currentInfos;
            }
        }

        return currentInfos;
    }
    
    /**
     * Return the string for a redeem infos
     * @return return information about the redeem
     */
    public String getInfosRedeemedOnText() {
        // The method returns null, not an empty string, when no redeem date was parsed or set.
        String currentInfos = null;

        if (getLastRedeemDate() != null) {
            String infosRedeemedOn = Languages.getRedeemedOnDate();
            currentInfos = infosRedeemedOn.replace("[DATE]",CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(getLastRedeemDate()));
        }
        
        return currentInfos;
    }
    
    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public String getDescription() {
        return description;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public String getSubtitle() {
        return subtitle;
    }


    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }


    public String getAddress() {
        return address;
    }


    public void setAddress(String address) {
        this.address = address;
    }


    public GBLocation getLocation() {
        return location;
    }


    public void setLocation(GBLocation location) {
        this.location = location;
    }


    public String getThumbnail() {
        return thumbnail;
    }


    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }


    public String getPhoto() {
        return photo;
    }


    public void setPhoto(String photo) {
        this.photo = photo;
    }


    public String getRedeemButton() {
        return redeemButton;
    }


    public void setRedeemButton(String redeemButton) {
        this.redeemButton = redeemButton;
    }


    public String getValidity_start() {
        return validity_start;
    }
    
    public Date getValidityStartDate() {
        return validityStartDate;
    }
    
    public Date getValidityEndDate() {
        return validityEndDate;
    }

    public void setValidity_start(String validity_start) {
        this.validity_start = validity_start;
    }


    public String getValidity_end() {
        return validity_end;
    }


    public void setValidity_end(String validity_end) {
        this.validity_end = validity_end;
    }


    public int getMaxUsesGlobal() {
        return maxUsesGlobal;
    }


    public void setMaxUsesGlobal(Integer maxUsesGlobal) {
        this.maxUsesGlobal = maxUsesGlobal;
    }


    public int getMaxUsesByUser() {
        return maxUsesByUser;
    }


    public void setMaxUsesByUser(Integer maxUsesByUser) {
        this.maxUsesByUser = maxUsesByUser;
    }


    public int getNbUses() {
        return nbUses;
    }


    public void setNbUses(Integer nbUses) {
        this.nbUses = nbUses;
    }


    public Map<String, String> getImages() {
        return images;
    }


    public void setImages(Map<String, String> images) {
        this.images = images;
    }


    public int getAuthorId() {
        return authorId;
    }


    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }


    public int getState() {
        return state;
    }


    public void setState(Integer state) {
        this.state = state;
    }


    public int getDistanceMeters() {
        return distanceMeters;
    }

    public void setDistanceMeters(int distanceMeters) {
        this.distanceMeters = distanceMeters;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getEffectBackgroundImage() {
        return effectBackgroundImage;
    }

    public void setEffectBackgroundImage(String effectBackgroundImage) {
        this.effectBackgroundImage = effectBackgroundImage;
    }

    public String getBackgroundImagePortrait() {
        return backgroundImagePortrait;
    }

    public void setBackgroundImagePortrait(String backgroundImagePortrait) {
        this.backgroundImagePortrait = backgroundImagePortrait;
    }

    public String getBackgroundImageLandscape() {
        return backgroundImageLandscape;
    }

    public void setBackgroundImageLandscape(String backgroundImageLandscape) {
        this.backgroundImageLandscape = backgroundImageLandscape;
    }

    public String getRedeemButtonLabel() {
        return redeemButtonLabel;
    }

    public void setRedeemButtonLabel(String redeemButtonLabel) {
        this.redeemButtonLabel = redeemButtonLabel;
    }
    
    public ValidationProcessModeType getValidationProcessModeType() {
		return validationProcessModeType;
	}

	public void setValidationProcessModeType(ValidationProcessModeType validationProcessModeType) {
		this.validationProcessModeType = validationProcessModeType;
	}

	public void setValidityStartDate(Date validityStartDate) {
    	this.validityStartDate = validityStartDate;
	}

	public void setValidityEndDate(Date validityEndDate) {
		this.validityEndDate = validityEndDate;
	}

	public void setInfosText(String infosText) {
		this.infosText = infosText;
	}

	public String getPromoCodeLabel() {
		return promoCodeLabel;
	}

	public void setPromoCodeLabel(String promoCodeLabel) {
		this.promoCodeLabel = promoCodeLabel;
	}

	/**
	 * Coordinates are narrowed from double to float when they are stored in GBLocation.
	 */
	public void setUserLocation(Location userLocation) {
	    if(userLocation != null){
    	    this.userLocation =  new GBLocation((float)userLocation.getLatitude(),(float)userLocation.getLongitude());
	    }else{
	        this.userLocation = null;
	    }
	}

	public void setUserLocation(GBLocation userLocation) {
		this.userLocation = userLocation;
	}
	
	public Location getUserLocation() {
	    Location andLoc = null;
	    // A coordinate equal to -1 is treated as unset, so null is returned instead of a Location.
	    if(userLocation != null && userLocation.getLng() != -1 && userLocation.getLat() != -1) {
	        andLoc = new Location("");
            andLoc.setLongitude(userLocation.getLng());
            andLoc.setLatitude(userLocation.getLat());
	    }
	    return andLoc;
	}
	
	public Location getCouponLocation() {
        Location andLoc = null;
        // The same -1 rule as getUserLocation, applied to the coupon's own parsed location.
        if(location != null && location.getLng() != -1 && location.getLat() != -1) {
            andLoc = new Location("");
            andLoc.setLongitude(location.getLng());
            andLoc.setLatitude(location.getLat());
        }
        return andLoc;
    }
	
	public Date getLastRedeemDate() {
		return lastRedeemDate;
	}

	public void setLastRedeemDate(Date lastRedeemDate) {
		this.lastRedeemDate = lastRedeemDate;
	}
	

	public Integer getCustomerNbUses() {
		return customerNbUses;
	}

	public void setCustomerNbUses(Integer customerNbUses) {
		this.customerNbUses = customerNbUses;
	}
	

	public List<String> getListCategories() {
		return listCategories;
	}

	public void setListCategories(List<String> listCategories) {
		this.listCategories = listCategories;
	}


	public String getSortRequested() {
		return sortRequested;
	}

	public void setSortRequested(String sortRequested) {
		this.sortRequested = sortRequested;
	}

	/**
	 * Maps the validation_processmode string from JSON to a fixed set of modes, with UNKNOWN as
	 * the catch-all.
	 */
	public static enum ValidationProcessModeType {
		PROMO_CODE("code"),REDEEM("redeem"),UNKNOWN("unknown");
		
		String typeValue;
		
		private ValidationProcessModeType(String value) {
			typeValue = value;
		}
		
		public String getTypeValue() {
			return typeValue;
		}
		
		/**
		 * Matching ignores case, so "CODE" gives PROMO_CODE. Null and any other text, including
		 * "unknown", fall through to the UNKNOWN default.
		 */
		public static ValidationProcessModeType getTypeByValue(String value) {
			ValidationProcessModeType type = UNKNOWN;
			if(value != null) {
				if(value.equalsIgnoreCase(PROMO_CODE.getTypeValue())) {
					type = PROMO_CODE;
				}else if(value.equalsIgnoreCase(REDEEM.getTypeValue())) {
					type = REDEEM;
				}
			}
			
			return type;
		}
	}
	
}
