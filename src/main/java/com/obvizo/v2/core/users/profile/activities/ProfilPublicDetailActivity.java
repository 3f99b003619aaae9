/*
 * Each profile page is drawn twice. First it shows the list item's name and avatar at once, with
 * no description or location. Then a background thread fetches the user by id and redraws on the
 * UI thread with the API fields. Missing fields fall back to the list values. If the request
 * fails, the status is not 2xx or there is no "user" object, the first view stays.
 */
package com.obvizo.v2.core.users.profile.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.activities.BaseDetailActivity;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.users.data.GBApiUserRequestUtils;

import org.json.JSONObject;

/** Public profile of a user of a users section: name and photo from the list, then the full user from the user API. */
public class ProfilPublicDetailActivity extends BaseDetailActivity {

    @Override
    protected View createItemView(ViewGroup container, final GBItem item) {
        // Not attached here, since the base detail screen places the returned page.
        final View page = getLayoutInflater().inflate(R.layout.profil_public_detail_page, container, false);
        // Immediate display from list data while the network request runs.
        showUser(page, item.getTitle(), item.getAuthorAvatarUrl(), null, null);
        // One thread per created page; the request runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject user = null;
                try {
                    HttpResult result = GBNetworkManager.instance().get(GBApiUserRequestUtils.getUserByIdUrl(item.getId()), null);
                    String body = Utils.getTextFromStream(result.getDownloadStream());
                    // A non-2xx answer or a null body gives null, and so does a body without a
                    // "user" object, because optJSONObject returns null.
                    user = result.is2XX() && body != null ? new JSONObject(body).optJSONObject("user") : null;
                } catch (Exception e) {
                    GBLog.e("ProfilPublicDetail", "user " + item.getId() + " not retrieved", e);
                }
                // A final copy, so the inner Runnable can capture it.
                final JSONObject found = user;
                if (found != null) {
                    // A missing "attribs" becomes an empty object, so each optString below falls
                    // back to its default.
                    final JSONObject attribs = found.optJSONObject("attribs") != null ? found.optJSONObject("attribs") : new JSONObject();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Name: attribs displayName, else the item title. Photo: the user's
                            // urlPhoto, else the item avatar. Location: attribs location, then the
                            // user's top-level location, else null. Description: attribs
                            // description, else null.
                            showUser(page, attribs.optString("displayName", item.getTitle()), found.optString("urlPhoto", item.getAuthorAvatarUrl()),
                                    attribs.optString("description", null), attribs.optString("location", found.optString("location", null)));
                        }
                    });
                }
            }
        }).start();
        return page;
    }

    private static void showUser(View page, String name, String photoUrl, String description, String location) {
        ((TextView) page.findViewById(R.id.profil_name)).setText(name);
        ((TextView) page.findViewById(R.id.profil_description)).setText(description);
        ((TextView) page.findViewById(R.id.profil_location)).setText(location);
        // No default bitmap is given for the profile photo.
        DataManager.instance().loadItemImage(photoUrl, (ImageView) page.findViewById(R.id.profil_photo), null);
    }
}
