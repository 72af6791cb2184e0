/*
 * Static calls to the shop server: each builds form parameters, posts them through ShopApi2.post
 * and turns the reply into a SuccessCallback or ErrorCallback call. A reply is read as a JSON
 * object with msg, status and result; a positive status (exactly 1 for coupons) counts as success,
 * and result is parsed with fastjson into a bean or a list. Network or HTTP failures report the
 * throwable's message with the HTTP status code, while a failed status or any exception while
 * reading the reply reports -1. The static lists hold data shared across screens.
 */
package com.obvonor.chat.shop_gg;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obvonor.chat.shop.ArticleBean;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.HotlistBean;
import com.obvonor.chat.shop.LogUtil;
import com.obvonor.chat.shop.PlBean;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.ShopApi2;
import com.obvonor.chat.shop.SPUser;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shopdetails.BrowsingHistory;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopApi {
    /**
     * Shared static lists, all null until set; of these, only coupons is assigned in this class.
     */
    public static List<MessageTZBean> tzMessages=null;
    public static List<MessageHFBean>  hfMessages=null;
    public static List<MessageDBean>  messages=null;
    public static List<NearyDTBean>  nearbyDynamics=null;
    public static List<MessageDTBean>  messageDynamics=null;
    public static List<BrowsingHistory>  browsingHistory=null;
    public static List<MyDTBean>  myDynamics=null;
    public static List<BrowsingHistory>  recentBrowsing=null;
    public static List<CollectionGoodsBean>  collectionGoods=null;
    public static List<CouponsBean>  coupons=null;
    public static List<CommentPoint>  commentPoints=null;
    public static List<CommentPoint>  commentReplies=null;
    public static List<FansBean>  fans=null;


    /**
     * Posts the credentials as form fields; on status > 0 the result object is parsed into an
     * SPUser and passed on with the server's msg.
     */
    public static void login(String username, String password, final SuccessCallback successCallback, final ErrorCallback errorCallback) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password);
        ShopApi2.post("https://api.shop.example/index.php?m=Api&c=User&a=login", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject data) {
                try {
                    // getString and getInt throw JSONException on a missing key, and the catch
                    // turns that into an error with code -1.
                    String msg = data.getString("msg");
                    if (data.getInt("status") > 0) {
                        SPUser user = JSON.parseObject(data.getString("result"), SPUser.class);
                        successCallback.onSuccess(msg, user);
                    } else {
                        errorCallback.onError(msg, -1);
                    }
                } catch (Exception e) {
                    errorCallback.onError(e.getMessage(), -1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Each of the three onFailure overloads (JSON object, JSON array or text error
                // body) forwards only the throwable's message and the HTTP status; the body itself
                // is not used.
                errorCallback.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Registration sends yaoqingma under the key unique_id and code as code; on success an SPUser
     * is passed on, as in login.
     */
    public static void register(String username, String password,String yaoqingma,String code, final SuccessCallback successCallback, final ErrorCallback errorCallback) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password);
        params.put("unique_id", yaoqingma);
        params.put("code", code);
        ShopApi2.post("https://api.shop.example/index.php?m=Api&c=User&a=reg", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject data) {
                try {
                    String msg = data.getString("msg");
                    int status = data.getInt("status");
                    // result is read before status is checked, so a failed reply that lacks result
                    // goes to the catch and reports the exception text instead of msg.
                    String results = data.getString("result");
                    // Logs the raw result at error level under the tag login_datas.
                    LogUtil.error("login_datas",results);
                    if (status > 0) {
                        SPUser user = JSON.parseObject(results, SPUser.class);
                        successCallback.onSuccess(msg, user);
                    } else {
                        errorCallback.onError(msg, -1);
                    }
                } catch (Exception e) {
                    errorCallback.onError(e.getMessage(), -1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Unlike login, this parses the result into this package's User type rather than SPUser.
     */
    public static void getUserInfo(String token, String userid, final SuccessCallback successCallback, final ErrorCallback errorCallback){
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("user_id", userid);
        ShopApi2.post("https://api.shop.example/Api/User/userInfo", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject data) {
                try {
                    String msg = data.getString("msg");
                    int status = data.getInt("status");
                    String results = data.getString("result");
                    LogUtil.error("userinfo",results);
                    if (status > 0) {
                        User user = JSON.parseObject(results,User.class);
                        successCallback.onSuccess(msg, user);
                    } else {
                        errorCallback.onError(msg, -1);
                    }
                } catch (Exception e) {
                    errorCallback.onError(e.getMessage(), -1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Loads one page of coupons of the given type. The result is sorted into cases before any
     * parsing, and two fixed codes reach the success callback with null data, so callers must
     * check msg.
     */
    public static void getCouponList(final int page, String token, String type, final SuccessCallback successCallback, final ErrorCallback errorCallback){

        // These assert checks run only when the runtime enables assertions.
        assert successCallback != null;
        assert errorCallback != null;
        RequestParams params = new RequestParams();
        params.put("p",page);
        params.put("type", type);
        params.put("token",token);
        ShopApi2.post("https://api.shop.example//Api/User/getCouponList", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject data) {
                try {

                    int status = data.getInt("status");
                    // The cast throws ClassCastException if msg is not a string, and the catch
                    // reports that as -1.
                    String msg = (String) data.get("msg");
                    String results = data.getString("result");

                    LogUtil.debug("优惠券",page+"--------"+results);
                    // An empty result is "null", "" or "[]". A non-empty result passes both tests;
                    // an empty first page (page <= 1) passes this test but fails the inner one and
                    // gives "-101"; an empty later page fails this test and gives "-100", e.g.
                    // page 3 with [] yields "-100".
                    if (!results.equals("null")&&results!=null&&!results.equals("")&&!results.equals("[]")&&!results.isEmpty()||page<=1){
                        if (!results.equals("null")&&results!=null&&!results.equals("")&&!results.equals("[]")&&!results.isEmpty()||page>1){
                            // Only status 1 counts as success here, whereas the other calls accept
                            // any positive status.
                            if (status == 1&&results!=null) {
                                // Page 1 replaces the shared coupons list with a new empty one;
                                // this method adds nothing to it.
                                if (page==1){
                                    coupons=new ArrayList<CouponsBean>();
                                }

                                // result is parsed as one CouponsBean object, not as a list.
                                CouponsBean cashListData = JSON.parseObject(results,CouponsBean.class);

                                successCallback.onSuccess(msg, cashListData);

                            }else {
                                errorCallback.onError(msg, -1);
                            }
                        } else {
                            successCallback.onSuccess("-101", null);
                        }

                    } else {
                        successCallback.onSuccess("-100", null);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    errorCallback.onError(e.getMessage(), -1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Fetches the articles of category cat_id and parses result into a list of HelpBean, the type
     * HelpAdapter shows.
     */
    public static void getArticleList(String token, int cat_id, final SuccessCallback successCallback, final ErrorCallback errorCallback){
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("cat_id",cat_id);
        ShopApi2.post("https://api.shop.example//Api/Article/articleList", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject data) {
                try {
                    String msg = data.getString("msg");
                    int status = data.getInt("status");
                    String results = data.getString("result");

                    if (status > 0&&results!=null) {
                        // optString reads the same result value; fastjson turns "[]" into an empty
                        // list, so an empty category still reports success.
                        List<HelpBean> brands = JSON.parseArray(data.optString("result"), HelpBean.class);
                        successCallback.onSuccess(msg, brands);
                    } else {
                        errorCallback.onError(msg, -1);
                    }
                } catch (Exception e) {
                    errorCallback.onError(e.getMessage(), -1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Sends the topic, member and token; success carries an empty string as data, because the
     * reply's result is not used.
     */
    public static void addTopicAdmire(String topicsId, String memberId, String token, final SuccessCallback successCallback, final ErrorCallback errorCallback) {
        RequestParams params = new RequestParams();
        params.put("topics_id", topicsId);
        params.put("member_id", memberId);
        params.put("token", token);
        ShopApi2.post("https://api.shop.example/Api/Topics/addTopicsAdmir", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject data) {
                try {
                    String msg = data.getString("msg");
                    if (data.getInt("status") > 0) {
                        successCallback.onSuccess(msg, "");
                    } else {
                        errorCallback.onError(msg, -1);
                    }
                } catch (Exception e) {
                    errorCallback.onError(e.getMessage(), -1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Searches goods by keywords on page p; the result becomes a list of SearchInfoBean.
     */
    public static void searchGoods( int p, String token, String keywords, final SuccessCallback successCallback, final ErrorCallback errorCallback){

        RequestParams params = new RequestParams();
        params.put("token",token);
        params.put("p",p);
        params.put("keywords",keywords);
        ShopApi2.post("https://api.shop.example/Api/Goods/homeSearchGoods", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject data) {
                try {
                    String msg = data.getString("msg");
                    int status = data.getInt("status");
                    // The value is discarded; this read only makes a reply without result throw
                    // into the catch and report -1.
                    data.getString("result");

                    if (status > 0) {
                        List<SearchInfoBean> brands = JSON.parseArray(data.optString("result"), SearchInfoBean.class);
                        successCallback.onSuccess(msg, brands);
                    } else {
                        errorCallback.onError(msg, -1);
                    }
                } catch (Exception e) {
                    errorCallback.onError(e.getMessage(), -1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }
        });
    }
    /**
     * Fetches hot search keywords and parses them into SearchBean items.
     */
    public static void getHotKeywords( String token, int type,final SuccessCallback successCallback, final ErrorCallback errorCallback){
        RequestParams params = new RequestParams();
        params.put("token",token);
       // type is sent only when it is non-zero; 0 leaves the parameter out.
       if (type!=0){
        params.put("type",type);

        }
        ShopApi2.post("https://api.shop.example/Api/Index/getHotKeywords", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject data) {

                try {
                    String msg = data.getString("msg");
                    int status = data.getInt("status");
                    // As in searchGoods, this read only forces an error when result is missing.
                    data.getString("result");
                    if (status > 0) {
                        List<SearchBean> brands = JSON.parseArray(data.optString("result"), SearchBean.class);
                        successCallback.onSuccess(msg, brands);
                    } else {
                        errorCallback.onError(msg, -1);
                    }
                } catch (Exception e) {
                    errorCallback.onError(e.getMessage(), -1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                errorCallback.onError(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * 获取话题列表
     */
    public static void loadTopics(Context context,String action,String search, int page, final SuccessCallback success, final ErrorCallback error){
        // Requests a page of topics for the search text; user_id and token come from
        // PreferenceUtil rather than from arguments, and type 1 and recommend 0 are fixed.
        assert success != null;
        assert error != null;
        RequestParams params=new RequestParams();
        params.put("user_id", PreferenceUtil.getString(context,"user_id"));
        params.put("token", PreferenceUtil.getString(context,"token"));
        params.put("search", search);
        params.put("type", 1);
        params.put("recommend", 0);
        params.put("p",page);

        // Only exceptions thrown while the request is being started land in this outer catch, and
        // they are printed without calling either callback.
        try {
            // This call posts to a different host from the User, Goods and Index calls above.
            com.obvonor.chat.shop.ShopApi2.post("https://shop.example/index.php/Api/Topics/getTopicsList",params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject request) {
                    try {
                        String message=request.getString("msg");
                        int ff=request.getInt("status");
                        String is=request.getString("result");
                        if (ff>0){
                            // A non-empty result becomes a HotlistBean list; an empty array "[]"
                            // still counts as success, with the String "-1" as data, so callers
                            // must check the data's type before casting.
                            if (is!=null && !is.equals("[]")){
                                List<HotlistBean> list= JSON.parseArray(is,HotlistBean.class);
                                success.onSuccess(message,list);
                            }else {
                                if (is.equals("[]")){
                                    success.onSuccess(message,"-1");
                                }else {
                                    error.onError(message,-1);
                                }
                            }
                        }else {
                            error.onError(message,-1);
                        }
                    } catch (Exception e) {
                        // Parse failures, such as a result that is not a JSON array, report -1 and
                        // print the stack trace.
                        error.onError(e.getMessage(),-1);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                    error.onError(throwable.getMessage(),statusCode);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads page p of comments for goods_id with the stored token; the reply is handled the same
     * way as in loadTopics, with PlBean items.
     */
    public static void loadGoodsComments(Context context,String goods_id, int p,final SuccessCallback success, final ErrorCallback error){
        assert success != null;
        assert error != null;
        RequestParams par=new RequestParams();
        par.put("goods_id",goods_id);
        par.put("token",PreferenceUtil.getString(context,"token"));
        par.put("p",p);
        try {
            com.obvonor.chat.shop.ShopApi2.post("https://shop.example/index.php/Api/goods/getGoodsComment",par, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject request) {
                    try {
                        String message=request.getString("msg");
                        int ff=request.getInt("status");
                        String is=request.getString("result");
                        if (ff>0){
                            if (is!=null && !is.equals("[]")){
                                List<PlBean> list= JSON.parseArray(is,PlBean.class);
                                success.onSuccess(message,list);
                            }else {
                                // For "[]" the server msg is replaced by a fixed Chinese text
                                // saying there are no reviews yet, and the data is "-1".
                                if (is.equals("[]")){
                                    success.onSuccess("暂无相关商品评价","-1");
                                }else {
                                    error.onError(message,-1);
                                }
                            }
                        }else {
                            error.onError(message,-1);
                        }
                    } catch (Exception e) {
                        error.onError(e.getMessage(),-1);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                    error.onError(throwable.getMessage(),statusCode);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取文章详情接口
    public static void loadArticle(Context context,String articles_id, final SuccessCallback success, final ErrorCallback error){
        // Fetches one article by its id, using the stored token.
        assert success != null;
        assert error != null;

        RequestParams par=new RequestParams();
        par.put("token",PreferenceUtil.getString(context,"token"));
        par.put("article_id",articles_id);
        try {
            com.obvonor.chat.shop.ShopApi2.post("https://shop.example/Api/Article/getArticleInfo",par, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject request) {
                    try {
                        String message=request.getString("msg");
                        int ff=request.getInt("status");
                        String str=request.getString("result");
                        if (ff>0){
                            // Success always reports the msg "success"; a non-empty result becomes
                            // one ArticleBean, and "[]" gives an empty string as data.
                            if (str!=null && !str.equals("[]")){
                                ArticleBean bean= JSON.parseObject(str,ArticleBean.class);
                                success.onSuccess("success",bean);
                            }else {
                                if (str.equals("[]")){
                                    success.onSuccess("success","");
                                }else {
                                    error.onError(message,-1);
                                }
                            }
                        }else {
                            error.onError(message,-1);
                        }
                    } catch (Exception e) {
                        error.onError(e.getMessage(),-1);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                    error.onError(throwable.getMessage(),statusCode);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 收藏接口
    public static void collectGoods(Context context,String id,String token,final SuccessCallback success, final ErrorCallback error){
        // Marks goods id as collected for the stored user_id; only user_id and goods_id are sent.
        assert success != null;
        assert error != null;

        RequestParams par=new RequestParams();
        par.put("user_id", PreferenceUtil.getString(context,"user_id"));
        par.put("goods_id",id);
        try {
            // The handler never reads result, so a successful reply without it still succeeds.
            com.obvonor.chat.shop.ShopApi2.post("https://shop.example/Api/Goods/collectGoods",par, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject request) {
                    try {
                        String message=request.getString("msg");
                        int ff=request.getInt("status");
                        if (ff>0){
                            // The server message is passed as both the msg and the data.
                            success.onSuccess(message,message);
                        }else {
                            error.onError(message,-1);
                        }
                    } catch (Exception e) {
                        error.onError(e.getMessage(),-1);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                    error.onError(throwable.getMessage(),statusCode);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 关注用户
    public static void followUser(Context context,String id,String type,final SuccessCallback success, final ErrorCallback error){
        // Follows src_id with the given type; no user id or token is added to the parameters here.
        assert success != null;
        assert error != null;

        RequestParams par=new RequestParams();
        par.put("src_id",id);
        par.put("type",type);
        try {
            com.obvonor.chat.shop.ShopApi2.post("https://shop.example//index.php/Api/Follow/addFollow",par, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject request) {
                    try {
                        String message=request.getString("msg");
                        int ff=request.getInt("status");
                        if (ff>0){
                            // Reports the fixed msg "success" with the server message as data.
                            success.onSuccess("success",message);
                        }else {
                            error.onError(message,-1);
                        }
                    } catch (Exception e) {
                        error.onError(e.getMessage(),-1);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                    error.onError(throwable.getMessage(),statusCode);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
