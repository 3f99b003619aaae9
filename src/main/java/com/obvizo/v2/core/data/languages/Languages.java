/*
 * The app's English texts, each a parameterless static getter returning a fixed literal, grouped
 * by the screen area that shows them. Patterns carry bracketed tokens that the caller replaces
 * before display, and most counted texts come as separate singular and plural getters, so the
 * caller picks the wording from the count. Nothing is computed or cached, so every call returns
 * the same constant.
 */
package com.obvizo.v2.core.data.languages;

/**
 * @description Languages.java - The app's texts (English). Tokens in [BRACKETS] are filled in by the callers.
 */
public class Languages {

	// Relative dates ([X] = count of the unit)
	public static String getAgoNow() { return "Just now"; }
	public static String getAgoSeconds() { return "A few seconds ago"; }
	public static String getAgoOneMinute() { return "1 minute ago"; }
	/**
	 * Plural form only. The one-minute case has its own text without [X], so the count is put in
	 * here only when it is not one: 5 gives "5 minutes ago".
	 */
	public static String getAgoMinutes() { return "[X] minutes ago"; }
	public static String getAgoOneHour() { return "1 hour ago"; }
	public static String getAgoHours() { return "[X] hours ago"; }
	/**
	 * These day-level labels carry no token and name the day relative to today in either
	 * direction, unlike the counted "ago" texts.
	 */
	public static String getAgoYesterday() { return "Yesterday"; }
	public static String getAgoToday() { return "Today"; }
	public static String getAgoTomorrow() { return "Tomorrow"; }
	public static String getAgoDays() { return "[X] days ago"; }
	public static String getAgoOneMonth() { return "1 month ago"; }
	public static String getAgoMonths() { return "[X] months ago"; }
	public static String getAgoOneYear() { return "1 year ago"; }
	public static String getAgoYears() { return "[X] years ago"; }
	/**
	 * A state rather than a relative date: unlike getAgoNow, it tells that something is in
	 * progress.
	 */
	public static String getNow() { return "Happening right now"; }

	// Durations
	public static String getDateHour() { return "hour"; }
	/**
	 * Unit words only, singular and plural side by side, with no count token, so the number is
	 * written beside them by the caller.
	 */
	public static String getDateHours() { return "hours"; }
	public static String getDateMin() { return "min"; }
	public static String getDateMins() { return "mins"; }
	public static String getDateSec() { return "sec"; }
	public static String getDateSecs() { return "secs"; }

	// Articles and videos (subtitle patterns use the tags of the item's replaceTagsInString)
	public static String getArticleSubtitle() { return "[COMMENTS]"; }
	/**
	 * [X] takes the count. This singular pattern is for exactly one, so 1 gives "1 comment", and 3
	 * gives "3 comments" through getXComments.
	 */
	public static String getXComment() { return "[X] comment"; }
	public static String getXComments() { return "[X] comments"; }
	public static String getVideoSubtitle() { return "[DURATION] - [VIEWS]"; }
	/**
	 * [X] is the view count; this singular form is for one view, the next for any other count.
	 */
	public static String getVideoViewCount() { return "[X] view"; }
	public static String getVideoViewsCount() { return "[X] views"; }

	// Events (dates: see Utils.replaceTokensWithFormattedDate)
	public static String getEventInfostrip() { return "Practical information"; }
	public static String getEventSubtitlePattern() { return "[HOUR] - [ADDRESS]"; }
	public static String getEventSubtitlePatternAdressOnly() { return "[ADDRESS]"; }
	/**
	 * The date-only range form, with no hour tokens.
	 */
	public static String getEventPeriodesPatternWithoutHour() { return "From [START_DATE] to [END_DATE]"; }
	/**
	 * The same-day form names the date once and gives two hours, while the next pattern repeats a
	 * date for each end.
	 */
	public static String getEventStartsEndsSameDayPattern() { return "[START_DATE], from [START_HOUR] to [END_HOUR]"; }
	public static String getEventStartsEndsDifferentDaysPattern() { return "From [START_DATE] at [START_HOUR] to [END_DATE] at [END_HOUR]"; }
	/**
	 * Start-only forms, without and with the hour, for an event that has no end to show.
	 */
	public static String getEventStartDatePattern() { return "[START_DATE]"; }
	public static String getEventStartDateAndTimePattern() { return "[START_DATE] at [START_HOUR]"; }

	// Coupons
	public static String getCouponValidDate() { return "Valid from [DATE_START] to [DATE_END] ([NUM_OFFERS]/[NUM_OFFERS_TOTAL] offers)"; }
	public static String getValidFromToDate() { return "Valid from [DATE_START] to [DATE_END]"; }
	public static String getValidFromDate() { return "Valid from [DATE_START]"; }
	public static String getOffersAvailable() { return "[NUM_OFFERS_TOTAL] offers available"; }
	/**
	 * Uses [DATE] rather than [DATE_START], so it needs its own replacement.
	 */
	public static String getRedeemedOnDate() { return "Redeemed on [DATE]"; }
	public static String getNoCouponSaved() { return "No saved coupons"; }
	public static String getComeBackLater() { return "Come back later"; }
	public static String getSavedCoupons() { return "Saved coupons"; }

	// Bookmarks
	public static String getFavoriteDeleted() { return "Removed from favorites"; }
	/**
	 * Question of the remove dialog. getFavorites and getFileInCache label its two answers.
	 */
	public static String getRemoveFileOrFavorite() { return "Remove the favorite and its downloaded file, or only the file?"; }
	public static String getFavorites() { return "Favorite and file"; }
	public static String getFileInCache() { return "File only"; }

	// Dialogs and messages
	public static String getLogout() { return "Do you want to log out?"; }
	/**
	 * getLogin is the action text, while getLoginField labels the username field.
	 */
	public static String getLogin() { return "Log in"; }
	public static String getLoginField() { return "Login"; }
	public static String getPasswordField() { return "Password"; }
	public static String getLoginRefused() { return "Wrong login or password"; }
	public static String getYes() { return "Yes"; }
	public static String getNo() { return "No"; }
	public static String getErrorTitle() { return "Error"; }
	public static String getTextSubmited() { return "Message sent"; }
	public static String getSomethingWrongHappened() { return "Something went wrong, please try again"; }
}
