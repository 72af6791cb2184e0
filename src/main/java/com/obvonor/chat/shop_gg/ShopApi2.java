package com.obvonor.chat.shop_gg;

import android.content.Context;

import com.f.a.a.i_2;
import com.f.a.a.q;
import com.obvonor.chat.shop.ArticleBean;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.HotlistBean;
import com.obvonor.chat.shop.HttpUtil;
import com.obvonor.chat.shop.PlBean;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.SuccessCallback;

import java.util.List;

import b.a.a.a.e_2;
import com.a.a.a_2;
import org.json.JSONArray;
import org.json.JSONObject;

public class ShopApi2 {

    /**
     * 获取话题列表
     */
    public static void loadTopics(Context context,String action,String search, int page, final SuccessCallback success, final ErrorCallback error){
        assert success != null;
        assert error != null;
        q params=new q();
        params.a("user_id", PreferenceUtil.getString2(context,"user_id"));
        params.a("token", PreferenceUtil.getString2(context,"token"));
        params.a("search", search);
        params.a("type", 1);
        params.a("recommend", 0);
        params.a("p",page);

        try {
            HttpUtil.post("http://shop.example/index.php/Api/Topics/getTopicsList",params, new i_2() {
                @Override
                public void a(int statusCode, e_2[] headers, JSONObject request) {
                    try {
                        String message=request.getString("msg");
                        int ff=request.getInt("status");
                        String is=request.getString("result");
                        if (ff>0){
                            if (is!=null && !is.equals("[]")){
                                List<HotlistBean> list= a_2.b(is,HotlistBean.class);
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
                public void a(int statusCode, e_2[] headers, Throwable throwable, JSONObject response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void a(int statusCode, e_2[] headers, Throwable throwable, JSONArray response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void a(int statusCode, e_2[] headers, String res, Throwable throwable) {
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
        q par=new q();
        par.a("goods_id",goods_id);
        par.a("token",PreferenceUtil.getString2(context,"token"));
        par.a("p",p);
        try {
            HttpUtil.post("http://shop.example/index.php/Api/goods/getGoodsComment",par, new i_2() {
                @Override
                public void a(int statusCode, e_2[] headers, JSONObject request) {
                    try {
                        String message=request.getString("msg");
                        int ff=request.getInt("status");
                        String is=request.getString("result");
                        if (ff>0){
                            if (is!=null && !is.equals("[]")){
                                List<PlBean> list= a_2.b(is,PlBean.class);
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
                public void a(int statusCode, e_2[] headers, Throwable throwable, JSONObject response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void a(int statusCode, e_2[] headers, Throwable throwable, JSONArray response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void a(int statusCode, e_2[] headers, String res, Throwable throwable) {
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

        q par=new q();
        par.a("token",PreferenceUtil.getString2(context,"token"));
        par.a("article_id",articles_id);
        try {
            HttpUtil.post("http://shop.example/Api/Article/getArticleInfo",par, new i_2() {
                @Override
                public void a(int statusCode, e_2[] headers, JSONObject request) {
                    try {
                        String message=request.getString("msg");
                        int ff=request.getInt("status");
                        String str=request.getString("result");
                        if (ff>0){
                            if (str!=null && !str.equals("[]")){
                                ArticleBean bean= a_2.a(str,ArticleBean.class);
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
                public void a(int statusCode, e_2[] headers, Throwable throwable, JSONObject response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void a(int statusCode, e_2[] headers, Throwable throwable, JSONArray response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void a(int statusCode, e_2[] headers, String res, Throwable throwable) {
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

        q par=new q();
        par.a("user_id", PreferenceUtil.getString2(context,"user_id"));
        par.a("goods_id",id);
        try {
            HttpUtil.post("http://shop.example/Api/Goods/collectGoods",par, new i_2() {
                @Override
                public void a(int statusCode, e_2[] headers, JSONObject request) {
                    try {
                        String message=request.getString("msg");
                        int ff=request.getInt("status");
                        success.onSuccess(message,message);
                    } catch (Exception e) {
                        error.onError(e.getMessage(),-1);
                        e.printStackTrace();
                    }
                }

                @Override
                public void a(int statusCode, e_2[] headers, Throwable throwable, JSONObject response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void a(int statusCode, e_2[] headers, Throwable throwable, JSONArray response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void a(int statusCode, e_2[] headers, String res, Throwable throwable) {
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

        q par=new q();
        par.a("src_id",id);
        par.a("type",type);
        try {
            HttpUtil.post("http://shop.example//index.php/Api/Follow/addFollow",par, new i_2() {
                @Override
                public void a(int statusCode, e_2[] headers, JSONObject request) {
                    try {
                        String message=request.getString("msg");
                        int ff=request.getInt("status");
                        success.onSuccess("success",message);
                    } catch (Exception e) {
                        error.onError(e.getMessage(),-1);
                        e.printStackTrace();
                    }
                }

                @Override
                public void a(int statusCode, e_2[] headers, Throwable throwable, JSONObject response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void a(int statusCode, e_2[] headers, Throwable throwable, JSONArray response) {
                    error.onError(throwable.getMessage(),statusCode);
                }

                @Override
                public void a(int statusCode, e_2[] headers, String res, Throwable throwable) {
                    error.onError(throwable.getMessage(),statusCode);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
