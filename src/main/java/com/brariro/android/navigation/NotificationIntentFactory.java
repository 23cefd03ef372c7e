/*
 * Turns push-notification data into the Intent to launch when the notification is opened. The
 * typed overload switches on the notification type and builds an action-only Intent that copies
 * the required payload keys. When the type is null or unknown, or a required key is missing, it
 * falls back to an explicit Intent for NotificationActivity. Every Intent produced here carries
 * FLAG_ACTIVITY_CLEAR_TOP, and csPushMulticastId is copied into it whenever a payload supplies
 * one. All methods are static and keep no state.
 */
package com.brariro.android.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brariro.android.ui.activity.NotificationActivity;

import java.util.Map;

public class NotificationIntentFactory {

    /**
     * A null map yields the bare NotificationActivity intent. Otherwise csPushMulticastId is
     * copied even when the map lacks it, leaving a null String extra.
     */
    public static Intent create(Context context, Map<String, String> objectData) {
        Intent intent;

        if (objectData == null) {
            intent = create(context);
        } else {
            intent = new Intent(context, NotificationActivity.class);
            intent.putExtra("csPushMulticastId",
                    objectData.get("csPushMulticastId"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        return intent;
    }

    /**
     * The null check is needed because switching on a null String throws NullPointerException.
     * Matching is exact and case-sensitive: "memberShipDetail" routes to the membership builder,
     * while "membershipDetail" falls through to the generic intent below.
     */
    public static Intent create(Context context, String notificationType, Map<String, String> objectData) {

        if (notificationType != null) {
            switch (notificationType) {
                case "depositDetail":
                    return createDepositDetailIntent(context, objectData);

                case "memberShipDetail":
                    return createMembershipDetailIntent(context, objectData);

                case "newsStoryDetail":
                    return createNewsStoryDetailIntent(context, objectData);

                case "reservationDetail":
                    return createReservationDetailIntent(context, objectData);

                case "newReservationForm":
                    return createNewReservationFormIntent(context, objectData);

                case "seasonTicketDetail":
                    return createSeasonTicketDetailIntent(context, objectData);
            }
        }

        return create(context, objectData);
    }

    public static Intent create(Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * bundleData must be non-null, since getString is called on it directly. Unlike the Map
     * overload, the multicast id is only added when it is present.
     */
    public static Intent create(Context context, Bundle bundleData) {
        Intent intent = new Intent(context, NotificationActivity.class);

        if (bundleData.getString("csPushMulticastId") != null) {
            intent.putExtra("csPushMulticastId",
                    bundleData.getString("csPushMulticastId"));
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    private static Intent createDepositDetailIntent(Context context, Map<String, String> objectData) {
        Intent depositDetailIntent;

        // Deposit details need only csPushMulticastId; every other type also requires at least an
        // id.
        if (objectData == null ||
            objectData.get("csPushMulticastId") == null) {
            depositDetailIntent = create(context);
        } else {
            // Carries only an action string and no component, so it resolves to whichever activity
            // declares an intent filter for "depositDetail"; context is not used on this branch.
            depositDetailIntent = new Intent("depositDetail");
            depositDetailIntent.putExtra("csPushMulticastId",
                    objectData.get("csPushMulticastId"));
            depositDetailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        return depositDetailIntent;
    }

    private static Intent createMembershipDetailIntent(Context context, Map<String, String> objectData) {
        Intent membershipDetailIntent;

        // Both id and csPushMulticastId must be present; a payload with an id but no multicast id
        // still falls back to NotificationActivity.
        if (objectData == null ||
            objectData.get("id") == null ||
            objectData.get("csPushMulticastId") == null) {
            membershipDetailIntent = create(context);
        } else {
            membershipDetailIntent = new Intent("memberShipDetail");
            membershipDetailIntent.putExtra("id",
                    objectData.get("id"));
            membershipDetailIntent.putExtra("csPushMulticastId",
                    objectData.get("csPushMulticastId"));
            membershipDetailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        return membershipDetailIntent;
    }

    private static Intent createNewsStoryDetailIntent(Context context, Map<String, String> objectData) {
        Intent newsStoryDetailIntent;

        if (objectData == null || objectData.get("id") == null ||
            objectData.get("csPushMulticastId") == null) {
            newsStoryDetailIntent = create(context);
        } else {
            newsStoryDetailIntent = new Intent("newsStoryDetail");
            newsStoryDetailIntent.putExtra("id",
                    objectData.get("id"));
            newsStoryDetailIntent.putExtra("csPushMulticastId",
                    objectData.get("csPushMulticastId"));
            newsStoryDetailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        return newsStoryDetailIntent;
    }

    private static Intent createNewReservationFormIntent(Context context, Map<String, String> objectData) {
        Intent reservationFormIntent;

        // objectId, startTime, tabIndex and csPushMulticastId are required, but sportId is not.
        // For example, a payload without sportId still opens the form, with a null "sportId"
        // extra, whereas one missing tabIndex falls back to NotificationActivity.
        if (objectData == null || objectData.get("objectId") == null ||
            objectData.get("startTime") == null ||
            objectData.get("tabIndex") == null ||
            objectData.get("csPushMulticastId") == null) {
            reservationFormIntent = create(context);
        } else {
            reservationFormIntent = new Intent("newReservationForm");
            reservationFormIntent.putExtra("objectId",
                    objectData.get("objectId"));
            reservationFormIntent.putExtra("startTime",
                    objectData.get("startTime"));
            reservationFormIntent.putExtra("sportId",
                    objectData.get("sportId"));
            reservationFormIntent.putExtra("tabIndex",
                    objectData.get("tabIndex"));
            reservationFormIntent.putExtra("csPushMulticastId",
                    objectData.get("csPushMulticastId"));
            reservationFormIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        return reservationFormIntent;
    }

    private static Intent createReservationDetailIntent(Context context, Map<String, String> objectData) {
        Intent reservationDetailIntent;

        // Same rule as the other detail builders: id and csPushMulticastId must be present, and
        // both are copied as String extras.
        if (objectData == null || objectData.get("id") == null ||
            objectData.get("csPushMulticastId") == null) {
            reservationDetailIntent = create(context);
        } else {
            reservationDetailIntent = new Intent("reservationDetail");
            reservationDetailIntent.putExtra("id",
                    objectData.get("id"));
            reservationDetailIntent.putExtra("csPushMulticastId",
                    objectData.get("csPushMulticastId"));
            reservationDetailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        return reservationDetailIntent;
    }

    private static Intent createSeasonTicketDetailIntent(Context context, Map<String, String> objectData) {
        Intent seasonTicketDetailIntent;

        if (objectData == null || objectData.get("id") == null ||
            objectData.get("csPushMulticastId") == null) {
            seasonTicketDetailIntent = create(context);
        } else {
            // The action string equals the notification type, so the intent filter of the
            // receiving activity must use exactly "seasonTicketDetail".
            seasonTicketDetailIntent = new Intent("seasonTicketDetail");
            seasonTicketDetailIntent.putExtra("id",
                    objectData.get("id"));
            seasonTicketDetailIntent.putExtra("csPushMulticastId",
                    objectData.get("csPushMulticastId"));
            seasonTicketDetailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        return seasonTicketDetailIntent;
    }
}
