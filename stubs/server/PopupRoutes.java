/*
 * Stand-in broker server (not the broker's software): the post-login popups. getPopup.jsp hands the seed's
 * announcement items (each with the path that says whether its landing page shows) and the announcement popup
 * (image, message, link) to a user who has not seen them; seenPopup.jsp records that she has; the image is a
 * plain square in the broker's colour.
 */
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PopupRoutes implements StandInServer.Routes {

    static final String PATH_POPUP = "/popupAnnouncement/getPopup.jsp";
    static final String PATH_SEEN = "/popupAnnouncement/seenPopup.jsp";
    static final String PATH_ITEM = "/popupAnnouncement/checkItem.jsp";

    private final StandInServer server;
    private final State state;

    PopupRoutes(StandInServer server) {
        this.server = server;
        this.state = server.state;
    }

    @Override
    public boolean handle(StandInServer.Call c) throws IOException {
        if (c.path.equals(PATH_POPUP)) {
            State.User u = server.currentUser(c);
            Map<String, Object> m = new LinkedHashMap<>();
            Map<String, String> a = state.broker.announcement;
            if (!u.announcementSeen) {
                List<Map<String, String>> items = new ArrayList<>();
                for (Map<String, String> item : state.broker.announcementItems) {
                    Map<String, String> i = new LinkedHashMap<>(item);
                    i.put("apiName", url(item.get("apiName")));
                    items.add(i);
                }
                m.put("items", items);
                if (a != null) {
                    Map<String, String> config = new LinkedHashMap<>();
                    config.put("imageUrl", url(a.get("imageUrl")));
                    config.put("message", a.get("message"));
                    config.put("link", url(a.get("link")));
                    m.put("config", config);
                }
            }
            c.json(200, m);
        } else if (c.path.equals(PATH_ITEM)) {
            // The item's landing page shows while the user has not seen the announcement.
            State.User u = server.currentUser(c);
            boolean known = false;
            for (Map<String, String> item : state.broker.announcementItems) {
                known |= item.get("param").equals(c.param("Param"));
            }
            c.json(200, Map.of("enabled", known && !u.announcementSeen, "showCloseButton", true));
        } else if (c.path.equals(PATH_SEEN)) {
            server.currentUser(c).announcementSeen = true;
            c.text("T");
        } else if (c.path.startsWith("/popupAnnouncement/") && c.path.endsWith(".png")) {
            c.send(200, "image/png", LoginRoutes.png(320, Integer.parseInt(state.broker.logoColor.substring(1), 16)));
        } else {
            return false;
        }
        return true;
    }

    /** A path of the seed made absolute on this server. */
    private String url(String path) {
        return path == null ? null : "https://" + server.host + path;
    }
}
