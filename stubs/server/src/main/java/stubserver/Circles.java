// Part of the stand-in for the app's servers (stubs/server): the circles forum's polls, comment moderation and likes,
// quick replies, post images, user pages and follow suggestions, the circles a growth-diary record
// can be shared to and removing a favourite post. It works on Forum's state through the same store lists
// ("fz:posts", "fz:circles", "fz:comments", "fz:joined", "fz:follow", "fz:fav", "fz:pvotes"); seed data: forum_*.json,
// circles_*.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Mode;
import stubserver.Store.User;

import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.URL_QUANZI;

final class Circles {
    private static final String QZ = URL_QUANZI + "/?/api/";

    private final StubServer s;
    private final Store st;
    private final Forum forum;

    Circles(StubServer s) {
        this.s = s;
        this.st = s.store;
        this.forum = new Forum(s);
    }

    void register() {
        s.add(QZ + "article_news/user_vote/", Mode.PLAIN, this::vote);               // poll vote
        s.add(QZ + "article/only_lz/", Mode.PLAIN, this::authorComments);            // ONLY_LZ_QUANZI
        s.add(QZ + "article_news/get_reply_words/", Mode.PLAIN, this::replyWords);   // quick replies
        s.add(QZ + "article/delete_comment/", Mode.PLAIN, this::deleteComment);      // DELETE_COMMENT_QUANZI / DEL_GRWOTH_PINGLUN
        s.add(QZ + "article/comment_vote/", Mode.PLAIN, this::likeComment);          // COMMENT_VOTE_QUANZI
        s.add(QZ + "article/comment_list_twos/", Mode.PLAIN, this::repliesOf);       // COMMENT_LIST_TWOS_QUANZI
        s.add(QZ + "article_news/send_article_img/", Mode.PLAIN, this::postImages);  // (UIL)
        s.add(QZ + "article_news/get_user_circle/", Mode.PLAIN, this::userPosts);    // MineTzFragment
        s.add(QZ + "article_news/show_follow_list/", Mode.PLAIN, this::suggested);   // RecFollowActivity
        s.add(QZ + "article/circle_cus_list/", Mode.PLAIN, this::shareCircles);      // circles to share a record to
        s.add(QZ + "article/remove_favorite/", Mode.PLAIN, this::removeFavourite);   // (QP, session cookie)
    }

    // ---------------------------------------------------------------- shared (as in Forum)

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The option the user chose in a post's poll ("fz:pvotes" entries {k: uid|threadid, option}), or null. */
    private JsonObject ballot(User u, String tid) {
        return u == null ? null : Forum.find(st.list("fz:pvotes"), "k", u.id + "|" + tid);
    }

    /** Ids of the users uid follows ("fz:follow" keys follower|followed), or of uid's fans. */
    private List<String> follows(String uid, boolean fans) {
        List<String> l = new ArrayList<>();
        for (JsonObject o : new ArrayList<>(st.list("fz:follow"))) {
            String[] k = J.str(o, "k").split("\\|");
            if (k[fans ? 1 : 0].equals(uid)) {
                l.add(k[fans ? 0 : 1]);
            }
        }
        return l;
    }

    // ---------------------------------------------------------------- polls

    /**
     * QuanziItemBean {rsm:{status, msg, data:post}}: one vote (thread_id, vote_id = the option) per user and poll; the
     * option's count goes up and every option's percentage is worked out again. data carries vote_id = the chosen option.
     */
    private Object vote(Req r) {
        User u = forum.forumUser(r);
        if (u == null) {
            return Forum.rsm(0, "请先登录", null);
        }
        JsonObject p = Forum.find(forum.posts(), "threadid", r.p("thread_id"));
        if (p == null || "1".equals(J.str(p, "is_deleted"))) {
            return Forum.rsm(0, "帖子不存在或已删除", null);
        }
        JsonArray opts = p.has("vote_options") ? p.getAsJsonArray("vote_options") : new JsonArray();
        JsonObject chosen = null;
        for (JsonElement e : opts) {
            if (J.str(e.getAsJsonObject(), "id").equals(r.p("vote_id"))) {
                chosen = e.getAsJsonObject();
            }
        }
        if (chosen == null) {
            return Forum.rsm(0, "投票选项不存在", null);
        }
        synchronized (p) {
            if (ballot(u, r.p("thread_id")) != null) {
                return Forum.rsm(0, "您已经投过票了", null);
            }
            JsonObject b = new JsonObject();
            b.addProperty("k", u.id + "|" + r.p("thread_id"));
            b.addProperty("option", r.p("vote_id"));
            st.list("fz:pvotes").add(b);
            chosen.addProperty("count_votes", String.valueOf(Forum.num(chosen, "count_votes") + 1));
            int total = 0;
            for (JsonElement e : opts) {
                total += Forum.num(e.getAsJsonObject(), "count_votes");
            }
            for (JsonElement e : opts) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("percentage", Math.round(Forum.num(o, "count_votes") * 1000.0 / total) / 10.0);
            }
        }
        return Forum.rsm(1, "投票成功", forum.postOut(p, u));
    }

    // ---------------------------------------------------------------- comments

    /** QuanziPinLunBean {rsm:{status, all_count, page_num, data:[comment with two:[replies]]}}: only the author's comments, newest first. */
    private Object authorComments(Req r) {
        String tid = r.p("threadid");
        JsonObject p = Forum.find(forum.posts(), "threadid", tid);
        if (p == null) {
            return Forum.rsm(0, "帖子不存在或已删除", null);
        }
        User u = forum.forumUser(r);
        List<JsonObject> all = J.eq(new ArrayList<>(st.list("fz:comments")), "threadid", tid);
        List<JsonObject> top = J.filter(all, c -> J.str(c, "parent_id").isEmpty() && J.str(c, "uid").equals(J.str(p, "uid")));
        java.util.Collections.reverse(top);   // newest first, as Forum's comments
        List<Object> out = new ArrayList<>();
        for (JsonObject c : J.page(top, r.i("page", 1), 10, 1)) {
            JsonObject o = c.deepCopy();
            List<JsonObject> two = J.eq(all, "parent_id", J.str(c, "id"));
            o.add("two", J.GSON.toJsonTree(two));
            o.addProperty("two_num", String.valueOf(two.size()));
            o.addProperty("is_del", u != null && J.str(c, "uid").equals(String.valueOf(u.id)) ? 1 : 0);
            out.add(o);
        }
        return J.o("errno", 1, "rsm", J.o("status", 1, "msg", "success", "all_count", String.valueOf(top.size()),
                "page_num", (top.size() + 9) / 10, "data", out));
    }

    /** ReplyListBean {rsm:{status, data:[{content}]}}: the quick replies offered under a post (data/circles_reply_words.json). */
    private Object replyWords(Req r) {
        return Forum.rsm(1, "success", st.data("circles_reply_words"));
    }

    /** {rsm:{status, msg}}: the comment's writer or the post's author deletes a comment (commentid) with its replies. */
    private Object deleteComment(Req r) {
        User u = forum.forumUser(r);
        List<JsonObject> l = st.list("fz:comments");
        JsonObject c = Forum.find(l, "id", r.p("commentid"));
        if (u == null || c == null) {
            return Forum.rsm(0, u == null ? "请先登录" : "评论不存在", null);
        }
        String me = String.valueOf(u.id);
        if (!J.str(c, "uid").equals(me) && !J.str(c, "thread_uid").equals(me)) {
            return Forum.rsm(0, "无权删除该评论", null);
        }
        String id = J.str(c, "id");
        synchronized (l) {
            l.removeIf(o -> J.str(o, "id").equals(id) || J.str(o, "parent_id").equals(id));
        }
        return Forum.rsm(1, "删除成功", null);
    }

    /** {rsm:{status, msg}}: type 1 likes comment item_id, 2 takes the like back; the comment's "votes" follows. */
    private Object likeComment(Req r) {
        User u = forum.forumUser(r);
        JsonObject c = Forum.find(st.list("fz:comments"), "id", r.p("item_id"));
        if (u == null || c == null) {
            return Forum.rsm(0, u == null ? "请先登录" : "评论不存在", null);
        }
        List<JsonObject> likes = st.list("fz:cvotes");
        String k = u.id + "|" + J.str(c, "id");
        boolean on = "1".equals(r.p("type"));
        synchronized (likes) {
            boolean had = Forum.find(likes, "k", k) != null;
            if (on != had) {
                if (on) {
                    JsonObject o = new JsonObject();
                    o.addProperty("k", k);
                    likes.add(o);
                } else {
                    likes.removeIf(o -> J.str(o, "k").equals(k));
                }
                c.addProperty("votes", String.valueOf(Math.max(0, Forum.num(c, "votes") + (on ? 1 : -1))));
            }
        }
        return Forum.rsm(1, on ? "点赞成功" : "取消点赞", null);
    }

    /** QuanZiTwoReplysBean {rsm:{status, data:[{id, uid, user_name, avatar_file, add_time, content, is_del, is_lz}]}}: replies under comment id, 10 a page. */
    private Object repliesOf(Req r) {
        User u = forum.forumUser(r);
        List<Object> out = new ArrayList<>();
        List<JsonObject> l = J.eq(new ArrayList<>(st.list("fz:comments")), "parent_id", r.p("id"));
        for (JsonObject c : J.page(l, r.i("page", 1), 10, 1)) {
            out.add(J.o("id", J.str(c, "id"), "uid", J.str(c, "uid"), "user_name", J.str(c, "user_name"),
                    "avatar_file", J.str(c, "avatar_file"), "add_time", J.str(c, "add_time"), "content", J.str(c, "content"),
                    "is_del", u != null && J.str(c, "uid").equals(String.valueOf(u.id)) ? 1 : 0, "is_lz", J.str(c, "is_lz"),
                    "parent_username", J.str(c, "parent_username")));
        }
        return Forum.rsm(1, "success", out);
    }

    // ---------------------------------------------------------------- post images

    /** QZImgBean {rsm:{status, data:{access_key, img:[{id, path}]}}}: pictures of a post being written (files myfile[]). */
    private Object postImages(Req r) {
        User u = forum.forumUser(r);
        if (u == null) {
            return Forum.rsm(0, "请先登录", null);
        }
        if (r.files.isEmpty()) {
            return Forum.rsm(0, "请选择图片", null);
        }
        String key = r.p("access_key", st.token());
        List<Object> imgs = new ArrayList<>();
        for (Path f : r.files.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("k", key);
            o.addProperty("id", String.valueOf(50000 + st.count("fz:imgid")));
            o.addProperty("path", URL_QUANZI + "/upload/" + f.getFileName());
            st.list("fz:imgs:" + u.id).add(o);
            imgs.add(J.o("id", J.str(o, "id"), "path", J.str(o, "path")));
        }
        return Forum.rsm(1, "success", J.o("access_key", key, "img", imgs));
    }

    // ---------------------------------------------------------------- user pages

    /** QuanZiBean {rsm:{status, role, data:[post]}}: the posts of uid (anonymous ones only to their author), 10 a page. */
    private Object userPosts(Req r) {
        User u = forum.forumUser(r);
        String uid = r.p("uid");
        boolean self = u != null && String.valueOf(u.id).equals(uid);
        List<Object> out = new ArrayList<>();
        List<JsonObject> l = J.filter(J.eq(forum.livePosts(), "uid", uid), p -> self || !"1".equals(J.str(p, "anony")));
        for (JsonObject p : J.page(l, r.i("page", 1), 10, 1)) {
            out.add(forum.postOut(p, u));
        }
        return J.o("errno", 1, "rsm", J.o("status", 1, "role", 0, "data", out));
    }

    /**
     * QuanZiBean {rsm:{status, circle_all:[{uid, nick_name, avatar_file, details, thread_count, friend_count, follow_type,
     * image}]}}: the writers of posts (not anonymous) other than the caller, most posts first, each with the pictures of
     * their newest post; follow_type = the caller follows them.
     */
    private Object suggested(Req r) {
        User u = forum.forumUser(r);
        if (u == null) {
            return Forum.rsm(0, "请先登录", null);
        }
        String me = String.valueOf(u.id);
        List<String> mine = follows(me, false);
        Map<String, JsonObject> byUser = new java.util.LinkedHashMap<>();
        for (JsonObject p : forum.livePosts()) {
            String uid = J.str(p, "uid");
            if (uid.equals(me) || "1".equals(J.str(p, "anony"))) {
                continue;
            }
            JsonObject o = byUser.get(uid);
            if (o == null) {
                User w = st.user(uid);
                o = J.tree(J.o("uid", uid, "nick_name", w == null ? J.str(p, "nick_name") : Forum.name(w),
                        "avatar_file", w == null ? J.str(p, "avatar_file") : w.headpic, "details", "",
                        "thread_count", "0", "friend_count", String.valueOf(follows(uid, true).size()),
                        "follow_type", mine.contains(uid) ? 1 : 0));
                o.add("image", p.has("image") ? p.get("image").deepCopy() : new JsonArray());
                byUser.put(uid, o);
            }
            o.addProperty("thread_count", String.valueOf(Forum.num(o, "thread_count") + 1));
        }
        List<JsonObject> l = new ArrayList<>(byUser.values());
        l.sort((a, b) -> Forum.num(b, "thread_count") - Forum.num(a, "thread_count"));
        return J.o("errno", 1, "rsm", J.o("status", 1, "msg", "success", "circle_all", l));
    }

    // ---------------------------------------------------------------- growth records to a circle

    /** QuanZiTypeBean {rsm:{status, msg, default_id, data:[{groupid, name}]}}: the circles the user joined and the default ones. */
    private Object shareCircles(Req r) {
        User u = forum.forumUser(r);
        if (u == null) {
            return Forum.rsm(0, "请先登录", null);
        }
        List<Object> out = new ArrayList<>();
        String first = "";
        for (JsonObject g : new ArrayList<>(forum.circles())) {
            String gid = J.str(g, "groupid");
            if ("1".equals(J.str(g, "is_default")) || Forum.find(st.list("fz:joined"), "k", u.id + "|" + gid) != null) {
                out.add(J.o("groupid", gid, "name", J.str(g, "name")));
                first = first.isEmpty() ? gid : first;
            }
        }
        return J.o("errno", 1, "rsm", J.o("status", 1, "msg", "success", "default_id", first, "data", out));
    }

    // ---------------------------------------------------------------- collections

    /** {errno, err, rsm}: the session user's favourite post article_id is removed ("fz:fav", kept by Forum's e_favorite). */
    private Object removeFavourite(Req r) {
        User u = forum.forumUser(r);
        if (u == null) {
            return Forum.rsm(0, "请先登录", null);
        }
        List<JsonObject> fav = st.list("fz:fav");
        String k = u.id + "|" + r.p("article_id");
        boolean removed;
        synchronized (fav) {
            removed = fav.removeIf(o -> J.str(o, "k").equals(k));
        }
        return removed ? Forum.rsm(1, "取消收藏成功", null) : Forum.rsm(0, "未收藏该帖子", null);
    }
}
