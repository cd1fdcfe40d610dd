// Part of the stand-in for the app's servers (stubs/server): the Q&A community (PHP) and the circles forum,
// plus the JD shop login / rebate account, the Q&A blocks of the tools hub and week pages, article comments,
// and consultation records / recommended doctors read from Consult's store.
// Seed content: data/forum_*.json; everything users add lives in Store.lists.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.Mode;
import stubserver.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.JD_SHOP;
import static stubserver.StubServer.PHP;
import static stubserver.StubServer.URL_CMS;
import static stubserver.StubServer.URL_QUANZI;
import static stubserver.StubServer.URL_QWZ;
import static stubserver.StubServer.URL_TOOLS;

/**
 * Answers the app's community routes from memory. register() binds each path under the Q&A,
 * circles-forum, article-comment, consultation, shop and message-centre bases on the StubServer to
 * a handler, so it has to run before those requests arrive. Each handler reads form or query
 * parameters from Req, finds or changes JsonObject records in lists of the shared Store, and
 * builds its reply with the J helpers. The question, answer, circle and post lists are copied in
 * from data files the first time they are read after a reset. Votes, likes, follows, joins,
 * favourites and invitations are kept as entries whose "k" field joins two ids as "first|second";
 * toggle adds or removes them and has tests for them. Deleting a question, answer or post only
 * sets is_deleted to "1", and listings such as questionsList, replyList and livePosts skip those
 * records.
 */
final class Forum {
    private static final String QZ = URL_QUANZI + "/?/api/";

    private final StubServer s;
    private final Store st;

    Forum(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        // Q&A community (PHP, form posts, plain JSON)
        s.add(PHP + "/questions_list/", Mode.PLAIN, this::questionsList);
        s.add(PHP + "/questions_info/", Mode.PLAIN, this::questionInfo);
        s.add(PHP + "/get_reply_list/", Mode.PLAIN, this::replyList);
        s.add(PHP + "/publish/", Mode.PLAIN, this::publishQuestion);               // (P or multipart)
        s.add(PHP + "/publish_reply/", Mode.PLAIN, this::publishReply);            // answer
        s.add(PHP + "/reply_vote/", Mode.PLAIN, this::replyVote);                  // like an answer
        s.add(PHP + "/questions_tsq/", Mode.PLAIN, this::sameQuestion);            // "me too"
        s.add(PHP + "/send_comment_one/", Mode.PLAIN, this::commentReply);         // comment an answer
        s.add(PHP + "/set_best/", Mode.PLAIN, this::setBest);                      // best answer (asker only)
        s.add(PHP + "/del_question/", Mode.PLAIN, this::deleteQuestion);           // (own question only)
        s.add(PHP + "/del_reply/", Mode.PLAIN, this::deleteReply);                 // (own answer only)
        s.add(PHP + "/my_questions_news/", Mode.PLAIN, this::myQuestions);         // MY_QUESTION_ANS
        s.add(PHP + "/question_invite_reply_list/", Mode.PLAIN, this::inviteList);  // whom the asker may invite
        s.add(PHP + "/question_invite_reply/", Mode.PLAIN, this::invite);          // invite a user to answer
        s.add(PHP + "/get_question_leaderboard/", Mode.PLAIN, this::leaderboard);  // QuestionBrandListActivity
        s.add(PHP + "/set_hide/", Mode.PLAIN, this::setHide);                      // hide question / answer / comment
        s.add(PHP + "/get_reply_one_info/", Mode.PLAIN, this::replyInfo);          // one answer, refreshed
        s.add(PHP + "/del_comment/", Mode.PLAIN, this::deleteComment);             // ComOne/ComTwoActivity
        s.add(URL_QWZ + "/service/createAnswerService", Mode.PLAIN, this::answerOrder); // paid question / pay to listen
        s.add(URL_TOOLS + "/message/msgAskQuestionList", Mode.AES, this::inviteMessages); // MSG_NOTIFICATION_MSGASKQUESTIONLIST (PA)
        s.add(URL_TOOLS + "/message/readAskQuestion/", Mode.AES, this::readInvite);     // InviteQuestionActivity (GA)
        s.adminRoutes.put("/__stub/qa/orders", r -> J.GSON.toJson(st.list("qa:orders")));
        s.add(URL_CMS + "/cms/video/articleTagList", Mode.AES, this::questionTags); // question tags (GA)
        s.add(PHP + "/questions_tag_data/", Mode.PLAIN, this::tagQuestions);       // "mothers ask" block of the tools hub and week pages
        s.add(PHP + "/question_experience_help/", Mode.PLAIN, this::helpQuestions); // "do you know?" cards
        s.add(PHP + "/experience_help_result/", Mode.PLAIN, this::helpResult);     // card answered
        s.add(PHP + "/get_comment_one/", Mode.PLAIN, this::commentList);           // ComOneActivity
        s.add(PHP + "/get_comment_one_info/", Mode.PLAIN, this::commentInfo);      // one comment, refreshed
        s.add(PHP + "/send_comment_two/", Mode.PLAIN, this::commentTwo);           // reply to a comment
        s.add(PHP + "/get_comment_two/", Mode.PLAIN, this::commentTwoList);        // ComTwoActivity
        s.add(PHP + "/cms/cms_api/get_comment_one", Mode.PLAIN, this::articleComments);  // ARTICLE_PINLUN comment list
        s.add(PHP + "/cms/cms_api/comment_one_add", Mode.PLAIN, this::articleComment);   // ARTICLE_PINLUN comment
        s.add(URL_QWZ + "/pregnant/v_2_3_5/record_list", Mode.PLAIN, this::consultRecords); // (P)
        s.add(URL_QWZ + "/pregnant/recommend/*", Mode.PLAIN, this::recommendDoctors);  // (G, user id in the path)
        // circles forum
        s.add(QZ + "article/cicle_article_list/", Mode.PLAIN, this::circlePosts);   // QUANZI_ART_LIST
        s.add(QZ + "article/join_cicle/", Mode.PLAIN, r -> join(r, true));          // ADD_QUANZI
        s.add(QZ + "article/logout_cicle/", Mode.PLAIN, r -> join(r, false));       // EXIT_QUANZI
        s.add(QZ + "article_news/get_circle_list/", Mode.PLAIN, this::myCircles);   // circle chooser
        s.add(QZ + "article_news/get_all_topic_list/", Mode.PLAIN, this::topics);   // SUBJECT_QUANZI
        s.add(QZ + "article_news/send_article_new/", Mode.PLAIN, this::publishPost);
        s.add(QZ + "article_news/article_detail/", Mode.PLAIN, this::postDetail);   // ARTICLE_DETAIL_QUANZI
        s.add(QZ + "article/comment_list_one_news/", Mode.PLAIN, this::comments);   // COMMENT_LIST_ONE_QUANZI
        s.add(QZ + "article/publish_comment/", Mode.PLAIN, this::publishComment);   // PUBLISH_COMMENT_QUANZI
        s.add(QZ + "article/reply_comment/", Mode.PLAIN, this::replyComment);       // REPLY_COMMENT_QUANZI
        s.add(QZ + "article/e_favorite/", Mode.PLAIN, this::favourite);             // E_FAVORITE_QUANZI
        s.add(QZ + "article/get_dz/", Mode.PLAIN, this::counts);                    // GRWOTH_GET_ONE_PINGLUNDZ
        s.add(QZ + "article/add_read_num/", Mode.PLAIN, this::readNum);
        s.add(QZ + "article_news/get_home_recommend_data/", Mode.PLAIN, this::recommend);
        s.add(QZ + "article/home_page/", Mode.PLAIN, this::search);
        s.add(QZ + "article/my_circle/", Mode.PLAIN, this::myPosts);                // GET_TIE_MY_LIST
        s.add(QZ + "article/delete_article/", Mode.PLAIN, this::deletePost);        // DELETE_QUANZI
        s.add(QZ + "article_news/user_follow/", Mode.PLAIN, r -> follow(r, true));
        s.add(QZ + "article_news/user_follow_del/", Mode.PLAIN, r -> follow(r, false));
        s.add(QZ + "article_news/get_hot_topic/", Mode.PLAIN, this::hotTopics);    // (G)
        s.add(QZ + "article/get_topic_hot/", Mode.PLAIN, this::hotPosts);          // GET_TIEZI_HOT (G)
        s.add(QZ + "article/circle_android_list/", Mode.PLAIN, this::myCircles);   // my circles
        s.add(QZ + "article_news/get_home_follow_list/", Mode.PLAIN, this::followFeed); // following tab
        s.add(QZ + "article_news/get_user_home/", Mode.PLAIN, this::userHome);     // PersonActivity
        s.add(QZ + "article_news/get_user_friends/", Mode.PLAIN, r -> followList(r, true));  // whom fans_uid follows
        s.add(QZ + "article_news/get_follow_fans/", Mode.PLAIN, r -> followList(r, false));  // fans of friend_uid
        s.add(QZ + "article/new_reply_list/", Mode.PLAIN, this::repliesToMe);       // MSG_REPLY_LIST
        s.add(QZ + "article/reply_comment_app/", Mode.PLAIN, this::replyComment);   // MSG_REPLY
        // JD shop
        s.add(JD_SHOP + "/jd/shop/login/", Mode.PLAIN, this::jdLogin);              // Jd_shop
        s.add(JD_SHOP + "/jd/shop/haveRebate/", Mode.PLAIN, this::jdAccount);       // Jd_shop_account
        // message centre: forum messages read and deleted, new followers
        s.add(URL_TOOLS + "/message/readMsg", Mode.AES, r -> forumMessage(r, false));       // MSG_TIEZI_READED (GA)
        s.add(URL_TOOLS + "/message/delForumMessage", Mode.AES, r -> forumMessage(r, true)); // MSG_TIEZI_DELETE (GA)
        s.add(URL_TOOLS + "/message/messgaeFollowList/*", Mode.AES, this::newFollowers);     // MessageFollowActivity (GA, user id in the path)
        s.add(URL_TOOLS + "/message/readFollowMsg", Mode.PLAIN, this::readFollowers);        // MessageFollowActivity (G)
        s.add(QZ + "article/my_circle_count/", Mode.PLAIN, this::myCounts);         // GET_TIE_MY_NUM (Mine tab counters)
    }

    // ---------------------------------------------------------------- shared

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A list in the store, filled from data/<data>.json the first time it is used after a reset. */
    List<JsonObject> seeded(String key, String data) {
        synchronized (st) {
            if (!st.lists.containsKey(key)) {
                st.list(key).addAll(st.data(data));
            }
            return st.list(key);
        }
    }

    static JsonObject find(List<JsonObject> l, String field, String id) {
        synchronized (l) {
            for (JsonObject o : l) {
                if (J.str(o, field).equals(id)) {
                    return o;
                }
            }
        }
        return null;
    }

    static int num(JsonObject o, String f) {
        try {
            return Integer.parseInt(J.str(o, f));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void bump(JsonObject o, String f, int d) {
        o.addProperty(f, num(o, f) + d);
    }

    private static boolean toggle(List<JsonObject> l, String key) {
        synchronized (l) {
            for (JsonObject o : l) {
                if (J.str(o, "k").equals(key)) {
                    l.remove(o);
                    return false;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("k", key);
            l.add(o);
            return true;
        }
    }

    private static boolean has(List<JsonObject> l, String key) {
        return find(l, "k", key) != null;
    }

    static String name(User u) {
        return u.nickName.isEmpty() ? u.username : u.nickName;
    }

    // ---------------------------------------------------------------- Q&A (PHP)

    private List<JsonObject> questions() {
        return seeded("qa:questions", "forum_questions");
    }

    private List<JsonObject> replies() {
        return seeded("qa:replies", "forum_replies");
    }

    /** GoodAnswerBean.DataBean of a stored question, with the caller's "me too" state. */
    private JsonObject questionOut(JsonObject q, String uid) {
        JsonObject o = q.deepCopy();
        o.addProperty("is_together", has(st.list("qa:tsq"), uid + "|" + J.str(q, "id")) ? 1 : 0);
        o.addProperty("question_img_num", o.has("question_img") ? o.getAsJsonArray("question_img").size() : 0);
        o.addProperty("is_delete", J.str(q, "user_id").equals(uid) ? 1 : 0);
        o.addProperty("is_show_invite", J.str(q, "user_id").equals(uid) && num(q, "best_answer") == 0 ? 1 : 0);
        o.addProperty("is_hide", num(q, "is_hide"));
        o.addProperty("role", moderator(uid) ? 1 : 0);
        if (!o.has("question_img")) {
            o.add("question_img", new JsonArray());
        }
        return o;
    }

    /** {status, msg, data:[question], other_data:{today_add, avatar_file}}; order 0 newest, 1 most answered; 10 a page. */
    private Object questionsList(Req r) {
        List<JsonObject> all;
        synchronized (questions()) {
            all = new ArrayList<>(questions());
        }
        all = J.filter(all, q -> !"1".equals(J.str(q, "is_deleted")) && visible(q, r.p("user_id")));
        all = J.search(all, r.p("keyword"), "title", "content");
        if ("1".equals(r.p("order"))) {
            all.sort((a, b) -> num(b, "reply_amount") - num(a, "reply_amount"));
        } else {
            all.sort((a, b) -> J.str(b, "add_time").compareTo(J.str(a, "add_time")));
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject q : J.page(all, r.i("page", 1), 10, 1)) {
            out.add(questionOut(q, r.p("user_id")));
        }
        String today = now().substring(0, 10);
        int todayAdd = J.filter(all, q -> J.str(q, "add_time").startsWith(today)).size();
        List<String> avatars = new ArrayList<>();
        for (JsonObject q : all) {
            if (avatars.size() < 3 && !J.str(q, "avatar_file").isEmpty()) {
                avatars.add(J.str(q, "avatar_file"));
            }
        }
        Map<String, Object> m = J.ok(out);
        m.put("other_data", J.o("today_add", todayAdd, "avatar_file", avatars));
        return m;
    }

    private Object questionInfo(Req r) {
        JsonObject q = find(questions(), "id", r.p("question_id"));
        if (q == null || "1".equals(J.str(q, "is_deleted"))) {
            return J.fail("问题不存在或已删除");
        }
        if (!"1".equals(r.p("not_view"))) {
            bump(q, "view_amount", 1);
        }
        String uid = r.p("login_user_id", r.p("user_id"));
        JsonObject o = questionOut(q, uid);
        List<JsonObject> related;
        synchronized (questions()) {
            related = J.eq(new ArrayList<>(questions()), "tag_id", J.str(q, "tag_id"));
        }
        // related_questions: the other questions of its tag that the caller may see
        o.add("related_questions", J.GSON.toJsonTree(J.filter(related,
                x -> x != q && !"1".equals(J.str(x, "is_deleted")) && visible(x, uid))));
        return J.ok(o);
    }

    /** ReplyOneBean.DataBean of a stored answer as the caller sees it (own answers may be deleted or hidden). */
    private JsonObject replyOut(JsonObject o, String uid) {
        JsonObject c = o.deepCopy();
        c.addProperty("is_vote", has(st.list("qa:votes"), uid + "|" + J.str(o, "id")) ? 1 : 0);
        c.addProperty("is_delete", J.str(o, "user_id").equals(uid) || moderator(uid) ? 1 : 0);
        c.addProperty("is_best_answer", num(o, "best_answer"));
        c.addProperty("is_hide", num(o, "is_hide"));
        c.addProperty("role", moderator(uid) ? 1 : 0);
        List<JsonObject> com = J.filter(J.eq(new ArrayList<>(st.list("qa:comments")), "reply_id", J.str(o, "id")), x -> visible(x, uid));
        c.add("comment_one", J.GSON.toJsonTree(com));
        c.addProperty("comment_amount", com.size());
        if (!c.has("reply_img")) {
            c.add("reply_img", new JsonArray());
        }
        return c;
    }

    /** Forum moderators (data/forum_moderators.json, by phone) may hide questions, answers and comments. */
    private boolean moderator(String uid) {
        User u = st.user(uid);
        return u != null && !J.eq(st.data("forum_moderators"), "mobile", u.tel).isEmpty();
    }

    /** A hidden entry is seen only by its author and the moderators. */
    private boolean visible(JsonObject o, String uid) {
        return num(o, "is_hide") == 0 || J.str(o, "user_id").equals(uid) || moderator(uid);
    }

    /** ReplyBean {status, data:{is_best_answer (1 = caller may choose the best answer), list:[reply]}}; 10 a page. */
    private Object replyList(Req r) {
        String qid = r.p("question_id");
        JsonObject q = find(questions(), "id", qid);
        if (q == null) {
            return J.fail("问题不存在或已删除");
        }
        String uid = r.p("user_id");
        List<JsonObject> list;
        synchronized (replies()) {
            list = J.filter(new ArrayList<>(replies()), o -> J.str(o, "question_id").equals(qid) && !"1".equals(J.str(o, "is_deleted")));
        }
        list.sort((a, b) -> num(b, "best_answer") != num(a, "best_answer") ? num(b, "best_answer") - num(a, "best_answer")
                : num(b, "reply_vote") - num(a, "reply_vote"));
        List<Object> out = new ArrayList<>();
        list = J.filter(list, o -> visible(o, uid));
        for (JsonObject o : J.page(list, r.i("page", 1), 10, 1)) {
            out.add(replyOut(o, uid));
        }
        boolean canChoose = J.str(q, "user_id").equals(uid) && num(q, "best_answer") == 0;
        return J.ok(J.o("is_best_answer", canChoose ? 1 : 0, "list", out));
    }

    /** PhpResultBean {status:1, msg:"SUCCESS", data:{id}}: title 6-50 characters, a tag and a known user needed. */
    private Object publishQuestion(Req r) {
        User u = st.user(r.p("user_id"));
        if (u == null) {
            return J.fail("请先登录");
        }
        String title = r.p("title").trim();
        if (title.length() < 6 || title.length() > 50) {
            return J.fail("问题标题6～50字");
        }
        if (r.p("tag_id").isEmpty()) {
            return J.fail("请选择问题分类");
        }
        // a paid question (order_id from createAnswerService) is published only once its order is paid
        JsonObject order = r.p("order_id").isEmpty() ? null : find(st.list("qa:orders"), "orderId", r.p("order_id"));
        if (!r.p("order_id").isEmpty() && (order == null || !order.get("paid").getAsBoolean()
                || !J.str(order, "userId").equals(String.valueOf(u.id)) || "listen".equals(J.str(order, "kind")))) {
            return J.fail("订单未支付");
        }
        JsonObject q = new JsonObject();
        String id = String.valueOf(1000 + st.count("qa:qid"));
        q.addProperty("id", id);
        q.addProperty("user_id", u.id);
        q.addProperty("nick_name", name(u));
        q.addProperty("avatar_file", u.headpic);
        q.addProperty("title", title);
        q.addProperty("content", r.p("content"));
        q.addProperty("tag_id", r.p("tag_id"));
        q.addProperty("doctor_id", r.p("doctor_id"));
        q.addProperty("add_time", now());
        q.addProperty("view_amount", "0");
        q.addProperty("reply_amount", 0);
        q.addProperty("tsq_amount", 0);
        JsonArray imgs = new JsonArray();
        for (Map.Entry<String, java.nio.file.Path> f : r.files.entrySet()) {
            JsonObject i = new JsonObject();
            i.addProperty("id", imgs.size() + 1);
            i.addProperty("path", PHP + "/upload/" + f.getValue().getFileName());
            imgs.add(i);
        }
        q.add("question_img", imgs);
        questions().add(q);
        return J.o("status", 1, "msg", "SUCCESS", "data", J.o("id", id, "type", 0));
    }

    /** PhpResultBean {status, msg}: answer of 8-500 characters to an existing question. */
    private Object publishReply(Req r) {
        User u = st.user(r.p("user_id"));
        JsonObject q = find(questions(), "id", r.p("question_id"));
        if (u == null) {
            return J.fail("请先登录");
        }
        if (q == null) {
            return J.fail("问题不存在或已删除");
        }
        String content = r.p("content").trim();
        if (content.length() < 8 || content.length() > 500) {
            return J.fail("建议您输入8-500字");
        }
        JsonObject o = new JsonObject();
        String id = String.valueOf(5000 + st.count("qa:rid"));
        o.addProperty("id", Integer.parseInt(id));
        o.addProperty("question_id", J.str(q, "id"));
        o.addProperty("title", J.str(q, "title"));
        o.addProperty("user_id", u.id);
        o.addProperty("nick_name", name(u));
        o.addProperty("avatar_file", u.headpic);
        o.addProperty("content", content);
        o.addProperty("add_time", now());
        o.addProperty("reply_vote", 0);
        o.addProperty("best_answer", 0);
        replies().add(o);
        bump(q, "reply_amount", 1);
        return J.o("status", 1, "msg", "发布成功", "data", J.o("id", id, "type", 0));
    }

    private Object replyVote(Req r) {
        JsonObject o = find(replies(), "id", r.p("reply_id"));
        if (o == null || st.user(r.p("user_id")) == null) {
            return J.fail("回答不存在");
        }
        boolean on = toggle(st.list("qa:votes"), r.p("user_id") + "|" + r.p("reply_id"));
        bump(o, "reply_vote", on ? 1 : -1);
        return J.o("status", 1, "msg", on ? "点赞成功" : "取消点赞", "data", J.o("id", r.p("reply_id"), "type", on ? 1 : 0));
    }

    private Object sameQuestion(Req r) {
        JsonObject q = find(questions(), "id", r.p("question_id"));
        if (q == null || st.user(r.p("user_id")) == null) {
            return J.fail("问题不存在");
        }
        boolean on = toggle(st.list("qa:tsq"), r.p("user_id") + "|" + r.p("question_id"));
        bump(q, "tsq_amount", on ? 1 : -1);
        return J.o("status", 1, "msg", "success", "data", J.o("id", r.p("question_id"), "type", on ? 1 : 0));
    }

    private Object commentReply(Req r) {
        User u = st.user(r.p("user_id"));
        JsonObject o = find(replies(), "id", r.p("reply_id"));
        if (u == null || o == null) {
            return J.fail("回答不存在");
        }
        if (r.p("content").trim().isEmpty()) {
            return J.fail("请输入评论内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", 8000 + st.count("qa:cid"));
        c.addProperty("reply_id", J.str(o, "id"));
        c.addProperty("user_id", u.id);
        c.addProperty("nick_name", name(u));
        c.addProperty("content", r.p("content").trim());
        c.addProperty("avatar_file", u.headpic);
        c.addProperty("add_time", now());
        st.list("qa:comments").add(c);
        return J.o("status", 1, "msg", "评论成功", "data", J.o("id", J.str(c, "id"), "type", 0));
    }

    private Object setBest(Req r) {
        JsonObject o = find(replies(), "id", r.p("reply_id"));
        JsonObject q = o == null ? null : find(questions(), "id", J.str(o, "question_id"));
        if (q == null) {
            return J.fail("回答不存在");
        }
        if (!J.str(q, "user_id").equals(r.p("user_id"))) {
            return J.fail("只有提问者可以采纳答案");
        }
        if (num(q, "best_answer") != 0) {
            return J.fail("已采纳过最佳答案");
        }
        o.addProperty("best_answer", 1);
        q.addProperty("best_answer", J.str(o, "id"));
        return J.o("status", 1, "msg", "采纳成功");
    }

    private Object deleteQuestion(Req r) {
        JsonObject q = find(questions(), "id", r.p("question_id"));
        if (q == null || !J.str(q, "user_id").equals(r.p("user_id"))) {
            return J.fail("无权删除该问题");
        }
        q.addProperty("is_deleted", "1");
        return J.o("status", 1, "msg", "删除成功");
    }

    private Object deleteReply(Req r) {
        JsonObject o = find(replies(), "id", r.p("reply_id"));
        if (o == null || !J.str(o, "user_id").equals(r.p("user_id"))) {
            return J.fail("无权删除该回答");
        }
        o.addProperty("is_deleted", "1");
        JsonObject q = find(questions(), "id", J.str(o, "question_id"));
        if (q != null) {
            bump(q, "reply_amount", -1);
        }
        return J.o("status", 1, "msg", "删除成功");
    }

    /**
     * MyQueAnsBean {status, data:{type:[{type, title, count}], list:[question]}}: type 1 my questions, 2 questions I
     * answered; dc_time is when the question was asked (type 1) or last answered by me (type 2).
     */
    private Object myQuestions(Req r) {
        String uid = r.p("user_id");
        List<JsonObject> mine;
        synchronized (questions()) {
            mine = J.filter(new ArrayList<>(questions()), q -> J.str(q, "user_id").equals(uid) && !"1".equals(J.str(q, "is_deleted")));
        }
        Map<String, String> answered = new java.util.HashMap<>();
        synchronized (replies()) {
            for (JsonObject o : replies()) {
                if (J.str(o, "user_id").equals(uid) && !"1".equals(J.str(o, "is_deleted"))) {
                    answered.merge(J.str(o, "question_id"), J.str(o, "add_time"), (a, b) -> a.compareTo(b) > 0 ? a : b);
                }
            }
        }
        List<JsonObject> ans = J.filter(new ArrayList<>(questions()), q -> answered.containsKey(J.str(q, "id")));
        boolean two = "2".equals(r.p("type"));
        List<JsonObject> list = two ? ans : mine;
        list.sort((a, b) -> J.str(b, "add_time").compareTo(J.str(a, "add_time")));
        List<Object> out = new ArrayList<>();
        for (JsonObject q : J.page(list, r.i("page", 1), 10, 1)) {
            JsonObject o = questionOut(q, r.p("login_user_id", uid));
            o.addProperty("dc_time", two ? answered.get(J.str(q, "id")) : J.str(q, "add_time"));
            out.add(o);
        }
        List<Object> types = new ArrayList<>();
        types.add(J.o("type", 1, "title", "我的提问", "count", String.valueOf(mine.size())));
        types.add(J.o("type", 2, "title", "我的回答", "count", String.valueOf(ans.size())));
        return J.ok(J.o("type", types, "list", out));
    }

    /** The ids of the users who answered questions (seed and stored answers), most answers first. */
    private List<JsonObject> answerers(java.util.function.Predicate<JsonObject> which) {
        Map<String, JsonObject> by = new java.util.LinkedHashMap<>();
        synchronized (replies()) {
            for (JsonObject o : replies()) {
                if ("1".equals(J.str(o, "is_deleted")) || !which.test(o)) {
                    continue;
                }
                JsonObject a = by.computeIfAbsent(J.str(o, "user_id"), k -> J.tree(J.o("user_id", o.get("user_id").getAsInt(),
                        "nick_name", J.str(o, "nick_name"), "avatar_file", J.str(o, "avatar_file"), "num", 0)));
                bump(a, "num", 1);
            }
        }
        List<JsonObject> l = new ArrayList<>(by.values());
        l.sort((a, b) -> num(b, "num") - num(a, "num"));
        return l;
    }

    /** InviteAnswerUserBean {status, data:[{user_id, nick_name, avatar_file, invite_status}]}: the asker (login_user_id) may
     *  invite the users who have answered questions, save those who answered this one (id); invite_status 1 = invited. */
    private Object inviteList(Req r) {
        String uid = r.p("login_user_id");
        JsonObject q = find(questions(), "id", r.p("id"));
        if (q == null || "1".equals(J.str(q, "is_deleted"))) {
            return J.fail("问题不存在或已删除");
        }
        if (!J.str(q, "user_id").equals(uid)) {
            return J.fail("只有提问者可以邀请回答");
        }
        List<String> done = new ArrayList<>();
        for (JsonObject o : answerers(o -> J.str(o, "question_id").equals(J.str(q, "id")))) {
            done.add(J.str(o, "user_id"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : answerers(o -> true)) {
            String id = J.str(a, "user_id");
            if (!id.equals(uid) && !done.contains(id)) {
                a.remove("num");
                a.addProperty("user_id", id);
                a.addProperty("invite_status", has(st.list("qa:invited"), J.str(q, "id") + "|" + id) ? 1 : 0);
                out.add(a);
            }
        }
        return J.ok(J.page(out, 1, 20, 1));
    }

    /** Bean {status, msg}: the asker (user_id) invites invite_user_id to answer question id, once; the invitee gets an
     *  "invited to answer" message (AskQuestionMessageBean, read by InviteQuestionActivity). */
    private Object invite(Req r) {
        User u = st.user(r.p("user_id"));
        JsonObject q = find(questions(), "id", r.p("id"));
        if (u == null || q == null) {
            return J.fail("问题不存在");
        }
        if (!J.str(q, "user_id").equals(String.valueOf(u.id))) {
            return J.fail("只有提问者可以邀请回答");
        }
        String to = r.p("invite_user_id");
        if (to.isEmpty() || to.equals(String.valueOf(u.id))) {
            return J.fail("邀请的用户不存在");
        }
        String k = J.str(q, "id") + "|" + to;
        if (has(st.list("qa:invited"), k)) {
            return J.o("status", 0, "code", 1, "msg", "已邀请过该用户");
        }
        toggle(st.list("qa:invited"), k);
        JsonObject m = new JsonObject();
        m.addProperty("id", 9000 + st.count("qa:msgid"));
        m.addProperty("content", name(u) + "邀请你回答：" + J.str(q, "title"));
        m.addProperty("createTimeText", now());
        m.addProperty("detailId", J.str(q, "id"));
        m.addProperty("fromUserId", String.valueOf(u.id));
        m.addProperty("fromUserName", name(u));
        m.addProperty("fromUserHeadpic", u.headpic);
        m.addProperty("isRead", 0);
        st.list("qa:askmsg:" + to).add(m);
        return J.o("status", 1, "msg", "邀请成功");
    }

    /** AskQuestionMessageBean {status, data:[message]}: the invitations userId received, newest first. */
    private Object inviteMessages(Req r) {
        if (st.user(r.p("userId")) == null) {
            return J.fail("请先登录");
        }
        List<JsonObject> l = new ArrayList<>(st.list("qa:askmsg:" + r.p("userId")));
        java.util.Collections.reverse(l);
        return J.o("status", 1, "msg", "success", "data", l);
    }

    /** {status, msg}: marks an invitation (messageId) read. */
    private Object readInvite(Req r) {
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("qa:askmsg:")) {
                JsonObject m = find(e.getValue(), "id", r.p("messageId"));
                if (m != null) {
                    m.addProperty("isRead", 1);
                    return J.o("status", 1, "msg", "success");
                }
            }
        }
        return J.fail("消息不存在");
    }

    /**
     * QuestionBrandListBean {status, data:[{user_id, nick_name, avatar_file, num, total_income_money}]}: type 0 = most
     * answers of the last 7 days, type 1 = most earned from paid listens of one's answers; 20 places.
     */
    private Object leaderboard(Req r) {
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 7L * 24 * 3600 * 1000));
        List<JsonObject> l = answerers("1".equals(r.p("type")) ? o -> true : o -> J.str(o, "add_time").compareTo(since) >= 0);
        for (JsonObject a : l) {
            double income = 0;
            for (JsonObject o : new ArrayList<>(st.list("qa:orders"))) {
                if (o.get("paid").getAsBoolean() && J.str(o, "replyUserId").equals(J.str(a, "user_id"))) {
                    income += Double.parseDouble(J.str(o, "payAmount"));
                }
            }
            a.addProperty("num", String.valueOf(num(a, "num")));
            a.addProperty("total_income_money", String.format("%.2f", income));
        }
        if ("1".equals(r.p("type"))) {
            l.sort((a, b) -> Double.compare(Double.parseDouble(J.str(b, "total_income_money")), Double.parseDouble(J.str(a, "total_income_money"))));
        }
        return J.ok(J.page(l, 1, 20, 1));
    }

    /** PhpResultBean {status, msg}: hide_type 1 question (moderators), 2 answer, 3 comment (their authors or moderators); toggles. */
    private Object setHide(Req r) {
        String uid = r.p("user_id");
        String id = r.p("id");
        JsonObject o;
        switch (r.p("hide_type")) {
            case "1":
                o = moderator(uid) ? find(questions(), "id", id) : null;
                break;
            case "2":
                o = find(replies(), "id", id);
                break;
            case "3":
                o = find(st.list("qa:comments"), "id", id);
                o = o != null ? o : find(st.list("qa:comments2"), "id", id);
                break;
            default:
                o = null;
        }
        if (o == null || !(moderator(uid) || J.str(o, "user_id").equals(uid))) {
            return J.fail("无权操作");
        }
        boolean hide = num(o, "is_hide") == 0;
        o.addProperty("is_hide", hide ? 1 : 0);
        return J.o("status", 1, "msg", hide ? "隐藏成功" : "已解除隐藏", "data", J.o("id", id, "type", hide ? 1 : 0));
    }

    /** ReplyOneBean {status, data:answer}: one answer as refreshed after a comment (no data when it is gone or hidden). */
    private Object replyInfo(Req r) {
        JsonObject o = find(replies(), "id", r.p("reply_id"));
        if (o == null || "1".equals(J.str(o, "is_deleted")) || !visible(o, r.p("user_id"))) {
            return J.fail("回答不存在");
        }
        return J.ok(replyOut(o, r.p("user_id")));
    }

    /** PhpResultBean {status, msg, data:{id}}: the author (or a moderator) deletes a comment and the replies under it. */
    private Object deleteComment(Req r) {
        String uid = r.p("user_id");
        String id = r.p("comment_id");
        JsonObject c = find(st.list("qa:comments"), "id", id);
        List<JsonObject> in = c != null ? st.list("qa:comments") : st.list("qa:comments2");
        c = c != null ? c : find(in, "id", id);
        if (c == null || !(J.str(c, "user_id").equals(uid) || moderator(uid))) {
            return J.fail("无权删除该评论");
        }
        in.remove(c);
        st.list("qa:comments2").removeIf(x -> J.str(x, "top_id").equals(id) || J.str(x, "parent_id").equals(id));
        return J.o("status", 1, "msg", "删除成功", "data", J.o("id", id, "type", 0));
    }

    /**
     * WeichatPayInfoBean {status, data:{orderId, appId, ...}}: an unpaid order for a paid question (isDirect 1 = to a
     * chosen doctor) or, with anwerId + askUserId, for listening to the answers of a question. The WeChat Pay stand-in
     * never pays it; test code may see the orders through /__stub/qa/orders.
     */
    private Object answerOrder(Req r) {
        User u = st.user(r.p("userId"));
        if (u == null) {
            return J.fail("请先登录");
        }
        double amount;
        try {
            amount = Double.parseDouble(r.p("payAmount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return J.fail("金额错误");
        }
        JsonObject o = new JsonObject();
        String qid = r.p("anwerId");
        if (!qid.isEmpty()) {
            JsonObject q = find(questions(), "id", qid);
            if (q == null) {
                return J.fail("问题不存在");
            }
            o.addProperty("kind", "listen");
            o.addProperty("questionId", qid);
            o.addProperty("replyUserId", r.p("askUserId"));
        } else {
            o.addProperty("kind", "1".equals(r.p("isDirect")) ? "doctor" : "question");
        }
        int id = 70000 + st.count("qa:order");
        o.addProperty("orderId", id);
        o.addProperty("userId", String.valueOf(u.id));
        o.addProperty("payAmount", String.format("%.2f", amount));
        o.addProperty("paid", false);
        st.list("qa:orders").add(o);
        return J.ok(J.o("orderId", id, "appId", "wx00stubanswer", "partnerId", "1900000109", "prePayId", "wx" + st.token(),
                "package", "Sign=WXPay", "noncestr", st.token(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", st.token(), "payAmount", J.str(o, "payAmount"), "questionId", J.str(o, "questionId")));
    }

    /** TagBean {status, data:[{id, title}]} of the stage (type 0 pregnancy, 1 parenting). */
    private Object questionTags(Req r) {
        List<JsonObject> l = J.filter(st.data("forum_tags"), o -> J.str(o, "stage").isEmpty()
                || java.util.Arrays.asList(J.str(o, "stage").split(",")).contains(r.p("type", "0")));
        for (JsonObject o : l) {
            o.remove("stage");
        }
        return J.ok(l);
    }

    /** The questions not deleted, as a copy. */
    private List<JsonObject> liveQuestions() {
        synchronized (questions()) {
            return J.filter(new ArrayList<>(questions()), q -> !"1".equals(J.str(q, "is_deleted")));
        }
    }

    /**
     * GoodAnswerBean {status, data:[question]}: the questions of a tag, most answered first, 3 at most. tag_type 1 = a
     * pregnancy week (questions naming "孕<week>周"), 2 = a baby age (position in the age list: the question's
     * baby_stage), 3 = a tool keyword (in the title or text).
     */
    private Object tagQuestions(Req r) {
        String v = r.p("tag_value").trim();
        List<JsonObject> l = new ArrayList<>();
        if (!v.isEmpty()) {
            switch (r.p("tag_type")) {
                case "1":
                    l = J.search(liveQuestions(), "孕" + v + "周", "title", "content");
                    break;
                case "2":
                    l = J.eq(liveQuestions(), "baby_stage", v);
                    break;
                case "3":
                    l = J.search(liveQuestions(), v, "title", "content");
                    break;
                default:
                    break;
            }
        }
        l.sort((a, b) -> num(b, "reply_amount") != num(a, "reply_amount") ? num(b, "reply_amount") - num(a, "reply_amount")
                : J.str(b, "add_time").compareTo(J.str(a, "add_time")));
        List<Object> out = new ArrayList<>();
        for (JsonObject q : J.page(l, 1, 3, 1)) {
            out.add(questionOut(q, r.p("user_id")));
        }
        return J.ok(out);
    }

    /**
     * ExperienceBean {status, data:[{id, title, content}]}: questions the caller may help with - not asked or answered
     * by the caller, nor already passed on (experience_help_result); fewest answers first; 10 a page.
     */
    private Object helpQuestions(Req r) {
        String uid = r.p("login_user_id");
        List<String> answered = new ArrayList<>();
        synchronized (replies()) {
            for (JsonObject o : replies()) {
                if (J.str(o, "user_id").equals(uid) && !"1".equals(J.str(o, "is_deleted"))) {
                    answered.add(J.str(o, "question_id"));
                }
            }
        }
        List<JsonObject> l = J.filter(liveQuestions(), q -> !J.str(q, "user_id").equals(uid) && !answered.contains(J.str(q, "id"))
                && !has(st.list("qa:help"), uid + "|" + J.str(q, "id")));
        l.sort((a, b) -> num(a, "reply_amount") != num(b, "reply_amount") ? num(a, "reply_amount") - num(b, "reply_amount")
                : J.str(b, "add_time").compareTo(J.str(a, "add_time")));
        List<Object> out = new ArrayList<>();
        for (JsonObject q : J.page(l, r.i("page", 1), 10, 1)) {
            out.add(J.o("id", J.str(q, "id"), "title", J.str(q, "title"), "content", J.str(q, "content")));
        }
        return J.ok(out);
    }

    /** Beans {status, msg}: the caller passes on a question card: select_type 1 "no idea", 2 "ask a doctor". */
    private Object helpResult(Req r) {
        JsonObject q = find(questions(), "id", r.p("question_id"));
        if (st.user(r.p("user_id")) == null || q == null) {
            return J.fail("问题不存在");
        }
        String type = r.p("select_type");
        if (!"1".equals(type) && !"2".equals(type)) {
            return J.fail("参数错误");
        }
        String k = r.p("user_id") + "|" + r.p("question_id");
        if (!has(st.list("qa:help"), k)) {
            toggle(st.list("qa:help"), k);
            bump(q, "1".equals(type) ? "will_not_num" : "ask_doctor_num", 1);
        }
        return J.o("status", 1, "msg", "success");
    }

    /** CommentOneBean.DataBean of a stored comment: its replies (comment_two, the first 2) and whether the caller may delete it. */
    private JsonObject commentOut(JsonObject c, String uid) {
        JsonObject o = c.deepCopy();
        List<JsonObject> two = J.eq(new ArrayList<>(st.list("qa:comments2")), "top_id", J.str(c, "id"));
        o.addProperty("is_delete", J.str(c, "user_id").equals(uid) || moderator(uid) ? 1 : 0);
        o.addProperty("is_hide", num(c, "is_hide"));
        o.addProperty("role", moderator(uid) ? 1 : 0);
        o.addProperty("comment_two_num", two.size());
        o.add("comment_two", J.GSON.toJsonTree(J.page(two, 1, 2, 1)));
        return o;
    }

    /** ComOneListBean {status, data:[comment]}: the comments on an answer (reply_id), newest first, 10 a page. */
    private Object commentList(Req r) {
        if (find(replies(), "id", r.p("reply_id")) == null) {
            return J.fail("回答不存在");
        }
        List<JsonObject> l = J.filter(J.eq(new ArrayList<>(st.list("qa:comments")), "reply_id", r.p("reply_id")),
                c -> visible(c, r.p("user_id")));
        java.util.Collections.reverse(l);
        List<Object> out = new ArrayList<>();
        for (JsonObject c : J.page(l, r.i("page", 1), 10, 1)) {
            out.add(commentOut(c, r.p("user_id")));
        }
        return J.ok(out);
    }

    /** CommentOneBean {status, data:comment}: one comment, as refreshed after a reply to it. */
    private Object commentInfo(Req r) {
        JsonObject c = find(st.list("qa:comments"), "id", r.p("comment_id"));
        return c == null ? J.fail("评论不存在") : J.ok(commentOut(c, r.p("user_id")));
    }

    /** PhpResultBean {status, msg, data:{id}}: a reply to a comment (parent_id: a comment, or a reply to one). */
    private Object commentTwo(Req r) {
        User u = st.user(r.p("user_id"));
        String pid = r.p("parent_id");
        JsonObject parent = find(st.list("qa:comments"), "id", pid);
        JsonObject parentTwo = parent == null ? find(st.list("qa:comments2"), "id", pid) : null;
        if (u == null || (parent == null && parentTwo == null)) {
            return J.fail("评论不存在");
        }
        String text = r.p("content").trim();
        if (text.isEmpty()) {
            return J.fail("请输入评论内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", 8000 + st.count("qa:cid"));
        c.addProperty("top_id", parent != null ? pid : J.str(parentTwo, "top_id"));
        c.addProperty("parent_id", pid);
        c.addProperty("parent_nick_name", J.str(parent != null ? parent : parentTwo, "nick_name"));
        c.addProperty("user_id", u.id);
        c.addProperty("nick_name", name(u));
        c.addProperty("avatar_file", u.headpic);
        c.addProperty("content", text);
        c.addProperty("add_time", now());
        st.list("qa:comments2").add(c);
        return J.o("status", 1, "msg", "回复成功", "data", J.o("id", J.str(c, "id"), "type", 0));
    }

    /** ComTwoListBean {status, data:[reply]}: the replies under a comment (comment_id), oldest first, 10 a page. */
    private Object commentTwoList(Req r) {
        String id = r.p("comment_id");
        List<JsonObject> l = J.filter(new ArrayList<>(st.list("qa:comments2")), c -> J.str(c, "top_id").equals(id));
        return J.ok(J.page(l, r.i("page", 1), 10, 1));
    }

    // ---------------------------------------------------------------- article / video comments (ARTICLE_PINLUN)

    /** The comments on an article (comment_type 0) or video (1, 2), oldest first. */
    private List<JsonObject> articleCommentsOf(Req r) {
        String k = r.p("comment_type", "0") + "|" + r.p("article_id");
        return J.filter(new ArrayList<>(st.list("art:comments")), c -> J.str(c, "k").equals(k));
    }

    /** ArtPLOneBean {rsm:{status, msg, role, comment_count, data:[comment]}}: newest first, 10 a page. */
    private Object articleComments(Req r) {
        List<JsonObject> l = articleCommentsOf(r);
        java.util.Collections.reverse(l);
        String uid = r.p("user_id");
        List<Object> out = new ArrayList<>();
        for (JsonObject c : J.page(l, r.i("page", 1), 10, 1)) {
            JsonObject o = c.deepCopy();
            o.remove("k");
            o.addProperty("is_delete", J.str(c, "uid").equals(uid) ? 1 : 0);
            out.add(o);
        }
        return J.o("errno", 1, "rsm", J.o("status", 1, "msg", "success", "role", 0, "comment_count", l.size(), "data", out));
    }

    /** QuanziPinLunBean {errno, rsm:{status, msg}}: a comment of at least 5 characters by a known user. */
    private Object articleComment(Req r) {
        User u = st.user(r.p("user_id"));
        if (u == null) {
            return rsm(0, "请先登录", null);
        }
        String text = r.p("content").trim();
        if (r.p("article_id").isEmpty() || text.length() < 5) {
            return rsm(0, "评论内容不能少于5个字", null);
        }
        JsonObject c = new JsonObject();
        c.addProperty("k", r.p("comment_type", "0") + "|" + r.p("article_id"));
        c.addProperty("id", 60000 + st.count("art:cid"));
        c.addProperty("uid", u.id);
        c.addProperty("user_name", name(u));
        c.addProperty("avatar_file", u.headpic);
        c.addProperty("add_time", now());
        c.addProperty("content", text);
        c.addProperty("is_banned", 0);
        c.addProperty("two_count", 0);
        c.add("two_data", new JsonArray());
        c.addProperty("type", 0);
        st.list("art:comments").add(c);
        return rsm(1, "评论成功", null);
    }

    // ---------------------------------------------------------------- consultation records and doctors (QWZ, read only)

    /**
     * DocAllPinJiaBean {code, result:{list:[record]}}: obstetric consultations (Consult's "qwz:questions") whose title or
     * text holds the key, newest first, with the doctor, the first answer and the evaluation when there is one.
     */
    private Object consultRecords(Req r) {
        String key = r.p("key").trim();
        List<JsonObject> l = key.isEmpty() ? new ArrayList<>()
                : J.search(J.eq(new ArrayList<>(st.list("qwz:questions")), "kind", "service"), key, "title", "detail");
        java.util.Collections.reverse(l);
        List<Object> out = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (JsonObject q : J.page(l, r.i("page", 1), r.i("pageSize", 10), 1)) {
            String qid = J.str(q, "question_id");
            JsonObject d = st.dataById("consult_doctors", "doctor_id", J.str(q, "doctor_id"));
            User u = st.user(J.str(q, "user_id"));
            JsonObject ev = find(st.list("qwz:eval:" + J.str(q, "doctor_id")), "question_id", qid);
            String answer = "";
            for (JsonObject m : new ArrayList<>(st.list("qwz:msgs:" + qid))) {
                if (answer.isEmpty() && J.str(m, "from_account").startsWith("doc")) {
                    answer = J.str(m, "text");
                }
            }
            String detail = J.str(q, "detail");
            out.add(J.o("question_id", qid, "doctor_id", J.str(q, "doctor_id"),
                    "doctor_name", d == null ? "" : J.str(d, "user_name"), "doc_headpic", d == null ? "" : J.str(d, "headpic"),
                    "hospital", d == null ? "" : J.str(d, "hospital"), "job_title", d == null ? "" : J.str(d, "job_title"),
                    "question_detail", detail.isEmpty() ? J.str(q, "title") : J.str(q, "title") + "：" + detail,
                    "user_name", u == null ? "" : name(u), "create_time", f.format(new Date(q.get("create_time").getAsLong() * 1000)),
                    "first_answer", answer, "evaluate_comment", ev == null ? "" : J.str(ev, "evaluate_comment"),
                    "choose_label", ev == null ? "" : J.str(ev, "choose_label"), "last_score", ev == null ? 0 : ev.get("last_score").getAsDouble(),
                    "all_choose", "0", "delete_dialog", "0", "yunzhou", "", "age", ""));
        }
        return J.o("code", 0, "result", J.o("list", out));
    }

    /**
     * DockerListBean {code, isNewUser, result:[doctor]}: recommended obstetricians for the user in the path ("null" when
     * logged out): those of the user's hospital first, then the most consulted; is_ask = the user has consulted them.
     */
    private Object recommendDoctors(Req r) {
        User u = st.user(r.seg(0));
        String uid = u == null ? "" : String.valueOf(u.id);
        String hos = u == null ? "" : String.valueOf(u.hospitalId);
        List<JsonObject> asked = u == null ? new ArrayList<>() : J.eq(new ArrayList<>(st.list("qwz:questions")), "user_id", uid);
        List<JsonObject> l = J.eq(st.data("consult_doctors"), "kind", "pregnant");
        l.sort((a, b) -> J.str(a, "hospitalid").equals(hos) != J.str(b, "hospitalid").equals(hos)
                ? (J.str(a, "hospitalid").equals(hos) ? -1 : 1) : num(b, "ask_num") - num(a, "ask_num"));
        List<Object> out = new ArrayList<>();
        for (JsonObject d : J.page(l, 1, 6, 1)) {
            d.remove("kind");
            d.remove("labels");
            d.addProperty("is_ask", J.eq(asked, "doctor_id", J.str(d, "doctor_id")).isEmpty() ? 0 : 1);
            out.add(d);
        }
        return J.o("code", 0, "isNewUser", asked.isEmpty() ? 0 : 1, "result", out);
    }

    // ---------------------------------------------------------------- circles forum (QZ)

    /** Forum user: the session fields the app posts (yme_user_login + yme_Session), else the session cookie. */
    User forumUser(Req r) {
        String login = r.p("yme_user_login", r.p("yme__user_login", r.cookies.getOrDefault("yme__user_login", "")));
        String session = r.p("yme_Session", r.p("yme__Session", r.cookies.getOrDefault("yme__Session", "")));
        User u = st.user(login);
        if (u == null || u.session.isEmpty() || !u.session.equals(session)) {
            return null;
        }
        return u;
    }

    static Map<String, Object> rsm(int status, String msg, Object data) {
        Map<String, Object> in = J.o("status", status, "msg", msg);
        if (data != null) {
            in.put("data", data);
        }
        return J.o("errno", status == 1 ? 1 : -1, "err", status == 1 ? null : msg, "rsm", in);
    }

    List<JsonObject> circles() {
        return seeded("fz:circles", "forum_circles");
    }

    List<JsonObject> posts() {
        return seeded("fz:posts", "forum_posts");
    }

    private boolean joined(User u, String gid) {
        return u != null && has(st.list("fz:joined"), u.id + "|" + gid);
    }

    JsonObject postOut(JsonObject p, User u) {
        JsonObject o = p.deepCopy();
        JsonObject g = find(circles(), "groupid", J.str(p, "groupid"));
        o.addProperty("g_name", g == null ? "" : J.str(g, "name"));
        o.addProperty("commentnum", String.valueOf(J.eq(new ArrayList<>(st.list("fz:comments")), "threadid", J.str(p, "threadid")).size()
                + num(p, "seed_comments")));
        if ("1".equals(J.str(p, "anony"))) {
            o.addProperty("username", "匿名用户");
            o.addProperty("nick_name", "匿名用户");
            o.addProperty("avatar_file", "");
        }
        JsonObject voted = u == null ? null : find(st.list("fz:pvotes"), "k", u.id + "|" + J.str(p, "threadid"));
        o.addProperty("user_is_vote", voted != null ? 1 : 0);
        if (voted != null) {
            o.addProperty("vote_id", num(voted, "option")); // the screens read vote_id as the option the user chose
        }
        if (!o.has("image")) {
            o.add("image", new JsonArray());
        }
        if (!o.has("vote_options")) {
            o.add("vote_options", new JsonArray());
        }
        return o;
    }

    List<JsonObject> livePosts() {
        synchronized (posts()) {
            List<JsonObject> l = J.filter(new ArrayList<>(posts()), p -> !"1".equals(J.str(p, "is_deleted")));
            l.sort((a, b) -> J.str(b, "time_date").compareTo(J.str(a, "time_date")));
            return l;
        }
    }

    private JsonObject circleOut(JsonObject g, User u) {
        JsonObject o = g.deepCopy();
        int members = num(g, "joinnum");
        synchronized (st.list("fz:joined")) {
            for (JsonObject j : st.list("fz:joined")) {
                if (J.str(j, "k").endsWith("|" + J.str(g, "groupid"))) {
                    members++;
                }
            }
        }
        o.addProperty("joinnum", String.valueOf(members));
        o.addProperty("postnum", String.valueOf(J.eq(livePosts(), "groupid", J.str(g, "groupid")).size()));
        o.addProperty("is_add", joined(u, J.str(g, "groupid")) ? 1 : 0);
        o.addProperty("is_jr", joined(u, J.str(g, "groupid")) ? 1 : 0);
        o.addProperty("add", joined(u, J.str(g, "groupid")));
        return o;
    }

    /** QZArtListBean {rsm:{status, forbid, role, group, stick, topic_data, data}}: posts of a circle (groupid) or topic (topic_id). */
    private Object circlePosts(Req r) {
        User u = forumUser(r);
        List<JsonObject> l = livePosts();
        Object group = null;
        if (!r.p("groupid").isEmpty()) {
            JsonObject g = find(circles(), "groupid", r.p("groupid"));
            if (g == null) {
                return rsm(0, "圈子不存在", null);
            }
            group = circleOut(g, u);
            l = J.eq(l, "groupid", r.p("groupid"));
        }
        l = J.eq(l, "topic_id", r.p("topic_id"));
        List<Object> out = new ArrayList<>();
        for (JsonObject p : J.page(l, r.i("page", 1), 10, 1)) {
            out.add(postOut(p, u));
        }
        Map<String, Object> in = J.o("status", 1, "forbid", "0", "role", 0, "group", group, "stick", new ArrayList<>(),
                "topic_data", st.data("forum_topics"), "data", out);
        return J.o("errno", 1, "rsm", in);
    }

    /** QuanTieStatusBean {rsm:{status, msg}}; the circle id comes in the query string. */
    private Object join(Req r, boolean in) {
        User u = forumUser(r);
        if (u == null) {
            return rsm(0, "请先登录", null);
        }
        String gid = r.p("groupid");
        if (find(circles(), "groupid", gid) == null) {
            return rsm(0, "圈子不存在", null);
        }
        if (joined(u, gid) == in) {
            return rsm(0, in ? "您已加入该圈子" : "您未加入该圈子", null);
        }
        toggle(st.list("fz:joined"), u.id + "|" + gid);
        return rsm(1, in ? "加入成功" : "退出成功", null);
    }

    /** MyQuanzBean {rsm:{status, data:[circle]}}: the circles the user joined, then the default ones. */
    private Object myCircles(Req r) {
        User u = forumUser(r);
        if (u == null) {
            return rsm(0, "请先登录", null);
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject g : new ArrayList<>(circles())) {
            if (joined(u, J.str(g, "groupid")) || "1".equals(J.str(g, "is_default"))) {
                out.add(circleOut(g, u));
            }
        }
        return rsm(1, "success", out);
    }

    /** SubjectListBean {rsm:{status, data:[{id, topic_name, topic_avatar, thread_num}]}}. */
    private Object topics(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject t : st.data("forum_topics")) {
            t.addProperty("thread_num", String.valueOf(J.eq(livePosts(), "topic_id", J.str(t, "id")).size()));
            out.add(t);
        }
        return rsm(1, "success", out);
    }

    /** PhpResultBean {rsm:{status}}: a new post in a circle (message at least 6 characters or an image). */
    private Object publishPost(Req r) {
        User u = forumUser(r);
        if (u == null) {
            return rsm(0, "请先登录", null);
        }
        JsonObject g = find(circles(), "groupid", r.p("groupid"));
        if (g == null) {
            return rsm(0, "请选择圈子", null);
        }
        String msg = r.p("message");
        String text = msg.replaceAll("<[^>]*>", "").trim();
        if (text.length() < 6 && !msg.contains("<img")) {
            return rsm(0, "内容不能少于6字", null);
        }
        JsonObject p = new JsonObject();
        String id = String.valueOf(30000 + st.count("fz:tid"));
        p.addProperty("threadid", id);
        p.addProperty("uid", String.valueOf(u.id));
        p.addProperty("user_id", String.valueOf(u.id));
        p.addProperty("username", name(u));
        p.addProperty("nick_name", name(u));
        p.addProperty("avatar_file", u.headpic);
        p.addProperty("title", r.p("title"));
        p.addProperty("message", msg);
        p.addProperty("details", text);
        p.addProperty("groupid", J.str(g, "groupid"));
        p.addProperty("topic_id", r.p("topic_id"));
        JsonObject t = find(st.data("forum_topics"), "id", r.p("topic_id"));
        p.addProperty("topic_name", t == null ? "" : J.str(t, "topic_name"));
        p.addProperty("anony", r.p("anony", "0"));
        p.addProperty("is_imprint", r.p("is_imprint", "0"));
        p.addProperty("time_date", now());
        p.addProperty("pageview", "0");
        p.addProperty("recommend", "0");
        p.addProperty("is_show", "1");
        JsonArray imgs = new JsonArray();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<img src=\"([^\"]*)\"").matcher(msg);
        while (m.find()) {
            imgs.add(m.group(1));
        }
        p.add("image", imgs);
        if (!r.p("vote_title").isEmpty()) {
            p.addProperty("vote_id", 70000 + st.count("fz:vid"));
            p.addProperty("vote_title", r.p("vote_title"));
            JsonArray opts = new JsonArray();
            for (int i = 1; !r.p("vote_" + i).isEmpty(); i++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", i);
                o.addProperty("label_name", r.p("vote_" + i));
                o.addProperty("count_votes", "0");
                o.addProperty("percentage", 0);
                opts.add(o);
            }
            p.add("vote_options", opts);
            p.addProperty("vote_options_num", String.valueOf(opts.size()));
        }
        posts().add(p);
        return rsm(1, "发布成功", J.o("threadid", id));
    }

    /** QuanZiZiDetailsBean {rsm:{status, data:{...}}}; threadid in the query string. */
    private Object postDetail(Req r) {
        User u = forumUser(r);
        JsonObject p = find(posts(), "threadid", r.p("threadid"));
        if (p == null || "1".equals(J.str(p, "is_deleted"))) {
            return rsm(0, "帖子不存在或已删除", null);
        }
        bump(p, "pageview", 1);
        JsonObject o = postOut(p, u);
        String tid = J.str(p, "threadid");
        o.addProperty("content", J.str(p, "message"));
        o.addProperty("forbid", "0");
        o.addProperty("is_lz", u != null && J.str(p, "uid").equals(String.valueOf(u.id)) ? "1" : "0");
        o.addProperty("is_favorite", u != null && has(st.list("fz:fav"), u.id + "|" + tid) ? 1 : 0);
        o.addProperty("is_add", u != null && J.str(p, "uid").equals(String.valueOf(u.id)) ? 1 : 0);
        o.addProperty("g_is_add", joined(u, J.str(p, "groupid")) ? 1 : 0);
        o.addProperty("votes", String.valueOf(J.filter(new ArrayList<>(st.list("fz:likes")), l -> J.str(l, "k").endsWith("|" + tid)).size()));
        o.addProperty("is_vote", u != null && has(st.list("fz:likes"), u.id + "|" + tid) ? 1 : 0);
        o.addProperty("role", 0);
        JsonArray attachs = new JsonArray();
        for (com.google.gson.JsonElement e : o.getAsJsonArray("image")) {
            JsonObject a = new JsonObject();
            a.addProperty("file_location", e.getAsString());
            attachs.add(a);
        }
        o.add("attachs", attachs);
        JsonObject g = find(circles(), "groupid", J.str(p, "groupid"));
        if (g != null) {
            JsonObject c = circleOut(g, u);
            o.add("group_data", J.tree(J.o("groupid", J.str(c, "groupid"), "g_name", J.str(c, "name"), "picurl", J.str(c, "picurl"),
                    "joinnum", J.str(c, "joinnum"), "postnum", J.str(c, "postnum"))));
        }
        return J.o("errno", 1, "rsm", J.o("status", 1, "data", o));
    }

    /**
     * QuanziPinLunBean {rsm:{status, all_count, page_num, data:[comment with two:[replies]]}}; 10 a page, newest first,
     * all_count the top-level comments (TieZiPinLunAdapter labels a row all_count - position: the oldest is 沙发).
     */
    private Object comments(Req r) {
        String tid = r.p("threadid");
        List<JsonObject> all = J.eq(new ArrayList<>(st.list("fz:comments")), "threadid", tid);
        List<JsonObject> top = J.filter(all, c -> J.str(c, "parent_id").isEmpty());
        java.util.Collections.reverse(top);
        List<Object> out = new ArrayList<>();
        for (JsonObject c : J.page(top, r.i("page", 1), 10, 1)) {
            JsonObject o = c.deepCopy();
            List<JsonObject> two = J.eq(all, "parent_id", J.str(c, "id"));
            o.add("two", J.GSON.toJsonTree(two));
            o.addProperty("two_num", String.valueOf(two.size()));
            out.add(o);
        }
        int pages = (top.size() + 9) / 10;
        return J.o("errno", 1, "rsm", J.o("status", 1, "msg", "success", "all_count", String.valueOf(top.size()),
                "page_num", pages, "data", out));
    }

    private JsonObject newComment(User u, JsonObject p, String text) {
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(40000 + st.count("fz:cid")));
        c.addProperty("threadid", J.str(p, "threadid"));
        c.addProperty("thread_uid", J.str(p, "uid"));
        c.addProperty("uid", String.valueOf(u.id));
        c.addProperty("user_name", name(u));
        c.addProperty("avatar_file", u.headpic);
        c.addProperty("content", text);
        c.addProperty("add_time", now());
        c.addProperty("is_lz", J.str(p, "uid").equals(String.valueOf(u.id)) ? "1" : "0");
        c.addProperty("votes", "0");
        c.addProperty("is_read", "0");
        c.addProperty("parent_id", "");
        return c;
    }

    /**
     * The message centre's forum entry of the post (Content's "forummsg:<uid>", one a thread, newest on top) for its
     * author and the writer of the comment answered: the newest reply and how many are unread (MSG_TIEZI_READED clears them).
     */
    private void tell(JsonObject p, JsonObject c) {
        for (String to : new java.util.LinkedHashSet<>(List.of(J.str(c, "thread_uid"), J.str(c, "parent_uid")))) {
            if (to.isEmpty() || to.equals(J.str(c, "uid"))) {
                continue;
            }
            List<JsonObject> l = st.list("forummsg:" + to);
            JsonObject m = find(l, "threadid", J.str(p, "threadid"));
            if (m == null) {
                m = J.tree(J.o("threadid", J.str(p, "threadid"), "title", J.str(p, "details"), "contentType", 0, "unReadCount", 0));
            }
            l.remove(m);
            l.add(0, m);
            m.addProperty("newReplyText", J.str(c, "user_name") + "：" + J.str(c, "content"));
            m.addProperty("newReplyTime", J.str(c, "add_time"));
            m.addProperty("fromHeadPic", J.str(c, "avatar_file"));
            bump(m, "unReadCount", 1);
        }
    }

    /** {rsm:{status, msg}}: a comment of at least 5 characters on a post. */
    private Object publishComment(Req r) {
        User u = forumUser(r);
        if (u == null) {
            return rsm(0, "请先登录", null);
        }
        JsonObject p = find(posts(), "threadid", r.p("threadid"));
        if (p == null) {
            return rsm(0, "帖子不存在或已删除", null);
        }
        String text = r.p("comment").trim();
        if (text.length() < 5) {
            return rsm(0, "评论内容不能少于5个字", null);
        }
        JsonObject c = newComment(u, p, text);
        st.list("fz:comments").add(c);
        tell(p, c);
        return rsm(1, "评论成功", null);
    }

    /** A reply to a comment (id / commentid / parent_id = the comment answered; comment or content = the text). */
    private Object replyComment(Req r) {
        User u = forumUser(r);
        if (u == null) {
            return rsm(0, "请先登录", null);
        }
        JsonObject parent = find(st.list("fz:comments"), "id", r.p("id", r.p("commentid", r.p("parent_id"))));
        if (parent == null) {
            return rsm(0, "评论不存在", null);
        }
        JsonObject p = find(posts(), "threadid", J.str(parent, "threadid"));
        String text = r.p("comment", r.p("content")).trim();
        if (p == null || text.isEmpty()) {
            return rsm(0, "请输入评论内容", null);
        }
        JsonObject c = newComment(u, p, text);
        String top = J.str(parent, "parent_id").isEmpty() ? J.str(parent, "id") : J.str(parent, "parent_id");
        c.addProperty("parent_id", top);
        c.addProperty("parent_uid", J.str(parent, "uid"));
        c.addProperty("parent_username", J.str(parent, "user_name"));
        c.addProperty("two_id", J.str(c, "id"));
        st.list("fz:comments").add(c);
        tell(p, c);
        return rsm(1, "回复成功", null);
    }

    /** PhpResultBean {rsm:{status}}: type 1 adds item_id to the favourites, 2 removes it. */
    private Object favourite(Req r) {
        User u = forumUser(r);
        if (u == null) {
            return rsm(0, "请先登录", null);
        }
        if (find(posts(), "threadid", r.p("item_id")) == null) {
            return rsm(0, "帖子不存在或已删除", null);
        }
        String k = u.id + "|" + r.p("item_id");
        boolean has = has(st.list("fz:fav"), k);
        if ("1".equals(r.p("type")) != has) {
            toggle(st.list("fz:fav"), k);
        }
        return rsm(1, "success", null);
    }

    /** GrowthPinLunDZBean-like counts of a post: comments and likes. */
    private Object counts(Req r) {
        String tid = r.p("id");
        int c = J.eq(new ArrayList<>(st.list("fz:comments")), "threadid", tid).size();
        int l = J.filter(new ArrayList<>(st.list("fz:likes")), x -> J.str(x, "k").endsWith("|" + tid)).size();
        return J.o("errno", 1, "rsm", J.o("status", 1, "data", J.o("comment_num", String.valueOf(c), "dz_num", String.valueOf(l))));
    }

    private Object readNum(Req r) {
        JsonObject p = find(posts(), "threadid", r.p("threadid", r.p("id")));
        if (p != null) {
            bump(p, "pageview", 1);
        }
        return rsm(1, "success", null);
    }

    /** QuanZiBean {rsm:{status, data:[post], topic_data, hot_topic, banner_data}}: newest posts of every circle, 10 a page. */
    private Object recommend(Req r) {
        User u = forumUser(r);
        List<Object> out = new ArrayList<>();
        for (JsonObject p : J.page(livePosts(), r.i("page", 1), 10, 1)) {
            out.add(postOut(p, u));
        }
        return J.o("errno", 1, "rsm", J.o("status", 1, "type", 0, "role", 0, "today_add", 0, "banner_data", new ArrayList<>(),
                "topic_data", st.data("forum_topics"), "hot_topic", new ArrayList<>(), "topic_circle", new ArrayList<>(),
                "circle_all", out, "data", out));
    }

    /** QuanZiBean-shaped search result: posts whose text contains the keyword. */
    private Object search(Req r) {
        User u = forumUser(r);
        String word = r.p("keyword", r.p("search", r.p("keywords")));
        List<Object> out = new ArrayList<>();
        for (JsonObject p : J.page(J.search(livePosts(), word, "message", "title", "details", "topic_name"), r.i("page", 1), 10, 1)) {
            JsonObject o = postOut(p, u);
            o.addProperty("searchContent", word);
            out.add(o);
        }
        return J.o("errno", 1, "rsm", J.o("status", 1, "role", 0, "circle_all", out, "data", out));
    }

    /** HotTopicBean {rsm:{status, data:[{id, topic_name}]}}: topics with the most posts first. */
    private Object hotTopics(Req r) {
        List<JsonObject> l = st.data("forum_topics");
        for (JsonObject t : l) {
            t.addProperty("thread_num", String.valueOf(J.eq(livePosts(), "topic_id", J.str(t, "id")).size()));
        }
        l.sort((a, b) -> num(b, "thread_num") - num(a, "thread_num"));
        return J.o("errno", 1, "rsm", J.o("status", 1, "data", l));
    }

    /** HotSearchBean {rsm:{status, topic_circle:[{threadid, title}]}}: the most read posts as hot search words. */
    private Object hotPosts(Req r) {
        List<JsonObject> l = livePosts();
        l.sort((a, b) -> num(b, "pageview") - num(a, "pageview"));
        List<Object> out = new ArrayList<>();
        for (JsonObject p : J.page(l, 1, 6, 1)) {
            String t = J.str(p, "title").isEmpty() ? J.str(p, "details") : J.str(p, "title");
            out.add(J.o("threadid", J.str(p, "threadid"), "title", t.length() > 10 ? t.substring(0, 10) : t));
        }
        return J.o("errno", 1, "rsm", J.o("status", 1, "topic_circle", out));
    }

    /** QuanZiBean {rsm:{status, type, circle_all}}: type 1 = posts of the users the caller follows, 0 = follows nobody yet. */
    private Object followFeed(Req r) {
        User u = forumUser(r);
        if (u == null) {
            return rsm(0, "请先登录", null);
        }
        List<String> followed = following(String.valueOf(u.id));
        if (followed.isEmpty()) {
            return J.o("errno", 1, "rsm", J.o("status", 1, "type", 0, "role", 0, "today_add", 0));
        }
        List<Object> out = new ArrayList<>();
        List<JsonObject> l = J.filter(livePosts(), p -> followed.contains(J.str(p, "uid")) && !"1".equals(J.str(p, "anony")));
        for (JsonObject p : J.page(l, r.i("page", 1), 10, 1)) {
            JsonObject o = postOut(p, u);
            o.addProperty("follow_type", 1);
            out.add(o);
        }
        return J.o("errno", 1, "rsm", J.o("status", 1, "type", 1, "role", 0, "today_add", 0, "circle_all", out));
    }

    /** Ids of the users uid follows ("fz:follow" keys follower|followed). */
    private List<String> following(String uid) {
        List<String> l = new ArrayList<>();
        for (JsonObject o : new ArrayList<>(st.list("fz:follow"))) {
            String[] k = J.str(o, "k").split("\\|");
            if (k[0].equals(uid)) {
                l.add(k[1]);
            }
        }
        return l;
    }

    private List<String> fans(String uid) {
        List<String> l = new ArrayList<>();
        for (JsonObject o : new ArrayList<>(st.list("fz:follow"))) {
            String[] k = J.str(o, "k").split("\\|");
            if (k[1].equals(uid)) {
                l.add(k[0]);
            }
        }
        return l;
    }

    /** A forum user's card: a registered user, else the author of a seed post; null when unknown. */
    private JsonObject person(String uid) {
        User u = st.user(uid);
        if (u != null) {
            return J.tree(J.o("uid", String.valueOf(u.id), "nick_name", name(u), "avatar_file", u.headpic, "details", ""));
        }
        for (JsonObject p : new ArrayList<>(posts())) {
            if (J.str(p, "uid").equals(uid) && !"1".equals(J.str(p, "anony"))) {
                return J.tree(J.o("uid", uid, "nick_name", J.str(p, "nick_name"), "avatar_file", J.str(p, "avatar_file"), "details", ""));
            }
        }
        return null;
    }

    /** PersonBean {rsm:{status, data:{nick_name, avatar_file, details, attention_count (fans), friend_count (following), follow_type}}}. */
    private Object userHome(Req r) {
        User u = forumUser(r);
        String uid = r.p("friend_uid");
        JsonObject o = person(uid);
        if (o == null) {
            return rsm(0, "用户不存在", null);
        }
        o.addProperty("attention_count", String.valueOf(fans(uid).size()));
        o.addProperty("friend_count", String.valueOf(following(uid).size()));
        o.addProperty("follow_type", u != null && following(String.valueOf(u.id)).contains(uid) ? 1 : 0);
        return rsm(1, "success", o);
    }

    /** FollowListBean {rsm:{status, data:[{uid, nick_name, avatar_file, details, add_time, follow_type}]}}: whom fans_uid follows,
     *  or the fans of friend_uid; follow_type = whether the caller follows that user. 20 a page. */
    private Object followList(Req r, boolean friends) {
        User u = forumUser(r);
        if (u == null) {
            return rsm(0, "请先登录", null);
        }
        List<String> ids = friends ? following(r.p("fans_uid")) : fans(r.p("friend_uid"));
        List<String> mine = following(String.valueOf(u.id));
        List<JsonObject> l = new ArrayList<>();
        for (String id : ids) {
            JsonObject o = person(id);
            if (o != null) {
                o.addProperty("add_time", "");
                o.addProperty("follow_type", mine.contains(id) ? 1 : 0);
                l.add(o);
            }
        }
        return rsm(1, "success", J.page(l, r.i("page", 1), 20, 1));
    }

    /** QuanZiBean {rsm:{status, data:[post]}}: the posts of uid, 10 a page. */
    private Object myPosts(Req r) {
        User u = forumUser(r);
        String uid = r.p("uid", u == null ? "" : String.valueOf(u.id));
        List<Object> out = new ArrayList<>();
        for (JsonObject p : J.page(J.eq(livePosts(), "uid", uid), r.i("page", 1), 10, 1)) {
            out.add(postOut(p, u));
        }
        return J.o("errno", 1, "rsm", J.o("status", 1, "data", out));
    }

    /** {rsm:{status, msg}}: only the author deletes a post (threadid in the query string). */
    private Object deletePost(Req r) {
        User u = forumUser(r);
        JsonObject p = find(posts(), "threadid", r.p("threadid"));
        if (u == null || p == null || !J.str(p, "uid").equals(String.valueOf(u.id))) {
            return rsm(0, "无权删除该帖子", null);
        }
        p.addProperty("is_deleted", "1");
        return rsm(1, "删除成功", null);
    }

    private Object follow(Req r, boolean on) {
        User u = forumUser(r);
        String other = r.p("follow_uid", r.p("friend_uid", r.p("uid")));
        if (u == null || other.isEmpty() || other.equals(String.valueOf(u.id))) {
            return rsm(0, u == null ? "请先登录" : "不能关注自己", null);
        }
        if (person(other) == null) {
            return rsm(0, "用户不存在", null);
        }
        String k = u.id + "|" + other;
        if (has(st.list("fz:follow"), k) != on) {
            toggle(st.list("fz:follow"), k);
            if (on) {
                find(st.list("fz:follow"), "k", k).addProperty("add_time", now());
            }
        }
        return rsm(1, on ? "关注成功" : "取消关注", null);  // FollowListBean: rsm.data would be a list
    }

    /** TieZiRspBean {errno, rsm:{data:[{comment_id, uid, user_name, avatar_file, reply_content, reply_time, threadid, title, is_delete}]}}:
     *  other users' comments on the caller's post threadid, or replies to the caller's comments there; newest first. */
    private Object repliesToMe(Req r) {
        User u = forumUser(r);
        if (u == null) {
            return rsm(0, "请先登录", null);
        }
        String me = String.valueOf(u.id);
        JsonObject p = find(posts(), "threadid", r.p("threadid"));
        List<JsonObject> l = J.filter(J.eq(new ArrayList<>(st.list("fz:comments")), "threadid", r.p("threadid")),
                c -> !J.str(c, "uid").equals(me) && (J.str(c, "thread_uid").equals(me) || J.str(c, "parent_uid").equals(me)));
        java.util.Collections.reverse(l);
        List<Object> out = new ArrayList<>();
        for (JsonObject c : J.page(l, r.i("page", 1), 10, 1)) {
            out.add(J.o("comment_id", J.str(c, "id"), "uid", J.str(c, "uid"), "user_name", J.str(c, "user_name"),
                    "avatar_file", J.str(c, "avatar_file"), "reply_content", J.str(c, "content"), "reply_time", J.str(c, "add_time"),
                    "threadid", J.str(c, "threadid"), "title", p == null ? "" : J.str(p, "details"), "is_delete", 0));
        }
        return J.o("errno", 1, "rsm", J.o("status", 1, "data", out));
    }

    // ---------------------------------------------------------------- JD shop

    /** JdShopBean {status, data:{loginUrl, businessId, kfLink}}: the shop's login address for the user. */
    private Object jdLogin(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("请先登录");
        }
        List<JsonObject> l = st.data("forum_shop");
        JsonObject o = l.isEmpty() ? new JsonObject() : l.get(0);
        String url = J.str(o, "loginUrl");
        return J.ok(J.o("loginUrl", url + (url.contains("?") ? "&" : "?") + "uid=" + u.id,
                "businessId", J.str(o, "businessId"), "kfLink", J.str(o, "kfLink")));
    }

    /** {status, data:{haveRebate, amount, url}}: the user's free-order (rebate) account and its page. */
    private Object jdAccount(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("请先登录");
        }
        boolean vip = Home.paidVip(st, String.valueOf(u.id));
        List<JsonObject> l = st.data("forum_shop");
        String url = l.isEmpty() ? "" : J.str(l.get(0), "accountUrl");
        return J.ok(J.o("haveRebate", vip ? 1 : 0, "amount", "0.00", "url", url + (url.contains("?") ? "&" : "?") + "uid=" + u.id));
    }

    // ---------------------------------------------------------------- message centre

    /** {status, msg}: the caller's forum message of threadid marked read (unread count 0), or deleted. */
    private Object forumMessage(Req r, boolean delete) {
        List<JsonObject> l = st.list("forummsg:" + r.userId());
        JsonObject m = find(l, "threadid", r.p("threadid"));
        if (m == null) {
            return J.fail("消息不存在");
        }
        if (delete) {
            l.remove(m);
        } else {
            m.addProperty("unReadCount", 0);
        }
        return J.o("status", 1, "msg", "success");
    }

    /** MessageFollowBean {status, msg, data:[{toUserId, toUserName, toUserPic, createTime, isFollowToUser}]}: who follows the user, newest first. */
    private Object newFollowers(Req r) {
        String me = r.seg(0);
        if (st.user(me) == null) {
            return J.fail("请先登录");
        }
        List<String> mine = following(me);
        List<Object> out = new ArrayList<>();
        for (JsonObject o : new ArrayList<>(st.list("fz:follow"))) {
            String[] k = J.str(o, "k").split("\\|");
            JsonObject p = k[1].equals(me) ? person(k[0]) : null;
            if (p != null) {
                out.add(0, J.o("toUserId", k[0], "toUserName", J.str(p, "nick_name"), "toUserPic", J.str(p, "avatar_file"),
                        "createTime", J.str(o, "add_time"), "isFollowToUser", mine.contains(k[0]) ? 1 : 0));
            }
        }
        return J.o("status", 1, "msg", "success", "data", out);
    }

    /** {status, msg}: the user's follow messages marked read. */
    private Object readFollowers(Req r) {
        String me = r.userId();
        for (JsonObject o : new ArrayList<>(st.list("fz:follow"))) {
            if (J.str(o, "k").endsWith("|" + me)) {
                o.addProperty("read", 1);
            }
        }
        return J.o("status", 1, "msg", "success");
    }

    /** MyTieZiRespBean {errno, rsm:{count (my posts), question_count (my questions), attention_count (whom I follow)}}. */
    private Object myCounts(Req r) {
        User u = forumUser(r);
        if (u == null) {
            return J.o("errno", 0, "err", "请先登录");
        }
        String uid = String.valueOf(u.id);
        return J.o("errno", 1, "rsm", J.o("count", J.eq(livePosts(), "uid", uid).size(),
                "question_count", J.filter(new ArrayList<>(questions()), q -> J.str(q, "user_id").equals(uid)).size(),
                "attention_count", following(uid).size()));
    }
}
