package com.obvonor.chat.shop_gg;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obvonor.chat.shop.ArticleBean;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.HotlistBean;
import com.obvonor.chat.shop.PlBean;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.SuccessCallback;

import java.util.List;

import cz.msebera.android.httpclient.Header;
import com.alibaba.fastjson.JSON;
import org.json.JSONArray;
import org.json.JSONObject;

public class ShopApi2 {

    /**
     * 获取话题列表
     */
    public static void loadTopics(Context context,String action,String search, int page, final SuccessCallback success, final ErrorCallback error){
        assert success != null;
        assert error != null;
        RequestParams params=new RequestParams();
        params.put("user_id", PreferenceUtil.getString(context,"user_id"));
        params.put("token", PreferenceUtil.getString(context,"token"));
        params.put("search", search);
        params.put("type", 1);
        params.put("recommend", 0);
        params.put("p",page);

        try {
            com.obvonor.chat.shop.ShopApi2.post("http://shop.example/index.php/Api/Topics/getTopicsList",params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject request) {
                    try {
                        String message=request.getString("msg");
                        int ff=request.getInt("status");
                        String is=request.getString("result");
                        if (ff>0){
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

    public static void loadGoodsComments(Context context,String goods_id, int p,final SuccessCallback success, final ErrorCallback error){
        assert success != null;
        assert error != null;
        RequestParams par=new RequestParams();
        par.put("goods_id",goods_id);
        par.put("token",PreferenceUtil.getString(context,"token"));
        par.put("p",p);
        try {
            com.obvonor.chat.shop.ShopApi2.post("http://shop.example/index.php/Api/goods/getGoodsComment",par, new JsonHttpResponseHandler() {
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
        assert success != null;
        assert error != null;

        RequestParams par=new RequestParams();
        par.put("token",PreferenceUtil.getString(context,"token"));
        par.put("article_id",articles_id);
        try {
            com.obvonor.chat.shop.ShopApi2.post("http://shop.example/Api/Article/getArticleInfo",par, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject request) {
                    try {
                        String message=request.getString("msg");
                        int ff=request.getInt("status");
                        String str=request.getString("result");
                        if (ff>0){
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
        assert success != null;
        assert error != null;

        RequestParams par=new RequestParams();
        par.put("user_id", PreferenceUtil.getString(context,"user_id"));
        par.put("goods_id",id);
        try {
            com.obvonor.chat.shop.ShopApi2.post("http://shop.example/Api/Goods/collectGoods",par, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject request) {
                    try {
                        String message=request.getString("msg");
                        int ff=request.getInt("status");
                        if (ff>0){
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
        assert success != null;
        assert error != null;

        RequestParams par=new RequestParams();
        par.put("src_id",id);
        par.put("type",type);
        try {
            com.obvonor.chat.shop.ShopApi2.post("http://shop.example//index.php/Api/Follow/addFollow",par, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject request) {
                    try {
                        String message=request.getString("msg");
                        int ff=request.getInt("status");
                        if (ff>0){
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
