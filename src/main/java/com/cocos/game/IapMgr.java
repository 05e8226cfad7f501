/*
 * Static bridge between the game's JavaScript layer and billingClient for "inapp" products. Every
 * result goes back by evaluating a window.NativeAPIHelper call on the game thread. init builds the
 * client with the shared purchasesUpdatedListener and connects, with limited retries, and
 * isConnected gates product queries and payments. getProductDetailList caches the returned details
 * in storageDetailsList, which payProduct and the purchase listener later search by id, so a
 * successful query must come before payment. Qualifying purchases are formatted as JSON strings,
 * reported through onPayProduct and sent to AdjustMgr as revenue.
 */
package com.cocos.game;

import android.os.Handler;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.r_2;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class IapMgr {
    private static final String TAG="IapMgr";
    private static AppActivity appActivity;
    /**
     * Built in init; consumePurchase and getUnconsumePurchase use it without any check, so they
     * need init to have run.
     */
    public static b_2 billingClient;
    /**
     * Created in init without a looper argument, so delayed reconnect attempts run on the thread
     * that called init.
     */
    private static Handler iapHandle;
    /**
     * Holds the last requested id list even while disconnected, so onBillingSetupFinished can
     * repeat the query once the connection is up.
     */
    private static String productIDS="";
    /**
     * Shared by both connection callbacks and reset to 0 on success.
     */
    private static int tryConnectCnt=0;
    private static boolean isConnected=false;

    /**
     * Replaced as a whole by each successful detail query, so findSkuDetail only ever searches the
     * most recent result.
     */
    private static List<k_2> storageDetailsList= new ArrayList<>();

    public static void consumePurchase(String purchaseToken){
        g_2 params =
                g_2.b()
                        .b(purchaseToken)
                        .a();

        h_2 listener = new h_2() {
            @Override
            public void a(f_2 billingResult, String purchaseToken) {
                // A b() of 0 tells the game through consumeCallBack; any other value is only
                // logged, so the script gets no callback on failure.
                if (billingResult.b() == 0)
                {
                    //消耗成功
                    consumeCallBack();
                }
                else
                {
                    //消耗失败
                    Log.d(TAG, "onConsumeResponse: fail  " + billingResult.b() + " : " + billingResult.a());
                }
            }
        };

        billingClient.a(params, listener);
    }

    public static void getProductDetailList(String productList){
        Log.d(TAG, "getProductDetailList:"+productList);
        productIDS=productList;
        // The list is stored before this check, so the query still runs later from
        // onBillingSetupFinished if the connection isn't ready yet.
        if (isConnected==false)return;
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<p_2.b_2> productList = new ArrayList<>();
                //查询SKU
                String[] skuIds = productIDS.split("\\|");
                for(int i=0;i<skuIds.length;i++){
                    // Ids are lowercased, so "Gem_100|gem_500" queries gem_100 and gem_500;
                    // payProduct lowercases its argument to match.
                    String pId=skuIds[i].toLowerCase();
                    p_2.b_2 product=
                            p_2.b_2.a().b(pId).c("inapp").a();
                    productList.add(product);
                }

                p_2 params =
                        p_2.a()
                                .b(productList)
                                .a();

                billingClient.f(params, new l_2() {
                    @Override
                    public void onProductDetailsResponse(f_2 billingResult, List<k_2> productDetailsList) {
                        List<String > productDetailJson= new ArrayList<>();
                        if (billingResult.b()==0){
                            // Only a b() of 0 replaces the cache; a failure keeps the previous
                            // list and sends nothing to the game.
                            storageDetailsList=productDetailsList;
                            Log.d(TAG, "onProductDetailsResponse: success : "+productDetailsList.size());
                            for(k_2 product:productDetailsList){
                                Log.d(TAG, "sku: "+product.c());
                                // Details with an empty id stay in storageDetailsList but are left
                                // out of the JSON.
                                if (!product.c().equals("")){
                                    k_2.b_2 productOfferDeatil=product.b();

                                    String currencyName= productOfferDeatil.c();
                                    Currency currency = Currency.getInstance(currencyName);
                                    String  currencySymbol= currency.getSymbol();
                                    product.f();//商品名字
                                    product.a();//描述

                                    String productId=product.c();
                                    String priceStr=productOfferDeatil.a();
                                    long priceAmount=productOfferDeatil.b();

                                    DecimalFormat df = new DecimalFormat("#0.00");
                                    // price amount is in micro-units
                                    float priceAmount1 =(float) priceAmount / 1000000;
                                    String str = df.format(priceAmount1);
                                    float priceAmountFloat =Float.parseFloat(str);

                                    Log.d(TAG, "ProduceId : "+productId);
                                    Log.d(TAG, "商品价格 : "+priceStr);
                                    Log.d(TAG, "商品价格price_amount : "+priceAmount);
                                    Log.d(TAG, "商品货币code : "+currencyName);
                                    Log.d(TAG, "商品价格currency_symbol : "+currencySymbol);
                                    String productItemFormat = "{\"productId\":\"%s\",\"price\":\"%s\",\"currency_code\":\"%s\",\"currency_symbol\":\"%s\",\"price_amount\":%d,\"title\":\"%s\",\"dec\":\"%s\"}";
                                    // title and dec are always sent as empty strings.
                                    String productItem = String.format(productItemFormat, productId, str, currencyName,currencySymbol,priceAmount,"","");

                                    productDetailJson.add(productItem);
                                    Log.d(TAG, "onProductDetailsResponse : "+productItem);
                                }
                            }
                            // Runs once for each successful response, even when every detail was
                            // skipped; in that case the game receives [].
                            getPurchaseDetailCallBack(productDetailJson);
                        }else{
                            //错误处理
                            Log.d(TAG, "queryProductDetailsAsync onProductDetailsResponse: fail, code:"+billingResult.b());
                            Log.d(TAG, billingResult.a());
                        }
                    }
                });
            }
        });
    }

    /**
     * Linear, case-sensitive search of the cached details; returns null when the id was not in the
     * last successful query.
     */
    private static k_2 findSkuDetail(String productId){
        for(k_2 detail:storageDetailsList){
            if (detail.c().equals(productId)){
                return detail;
            }
        }
        return null;
    }

    private static o_2 purchasesUpdatedListener = new o_2() {
        @Override
        public void onPurchasesUpdated(f_2 billingResult, List<Purchase> purchases) {
            Log.d(TAG, "PurchasesUpdatedListener: onPurchasesUpdated:" + billingResult.b());
            // Only a b() of 0 with a non-null list can report code 1; every other outcome,
            // including a b() of 1, reports code 2 with no purchases.
            if (billingResult.b() == 0 && purchases != null) {
                List<String> purchasedJsonList = new ArrayList<>();
                for (Purchase purchase : purchases) {
                    // Only purchases whose e() is 1 are reported and tracked; if none qualify,
                    // code 2 is sent instead of 1.
                    if (purchase.e() == 1) {
                        purchasedJsonList.add(formatPurchase(purchase));
                        //处理Adjust上报
                        k_2 productDetails=findSkuDetail(purchase.d().get(0));
                        k_2.b_2 productOfferDeatil=productDetails.b();
                        String currencyCode=productOfferDeatil.c();
                        double priceAmount=  productOfferDeatil.b();
                        // Example: a cached amount of 4990000 reaches Adjust as 4.99 in the
                        // detail's currency.
                        AdjustMgr.trackRevenue(priceAmount/(double) 1000000,currencyCode);
                    }
                }
                if (purchasedJsonList.isEmpty() == false) {
                    Log.d(TAG, "PURCHASED:" + purchasedJsonList.toString());
                    purchaseCallBack(1, purchasedJsonList);
                } else {
                    purchaseCallBack(2, null);
                }

            } else if (billingResult.b() == 1) {
                purchaseCallBack(2, null);
            } else {
                purchaseCallBack(2, null);
            }
        }
    };

    public static void getUnconsumePurchase() {//查询未消耗的补单
        Log.d(TAG, "getUnconsumePurchase");
        // Only purchases with an e() of 1 are reported; when none qualify or b() is not 0, the
        // game gets no callback at all.
        billingClient.h(
                r_2.a().b("inapp").a(),
                new n_2() {
                    @Override
                    public void onQueryPurchasesResponse(f_2 billingResult, List<Purchase> purchases) {
                        if (billingResult.b() == 0) {
                            List<String> unconsumedPurchaseList = new ArrayList<>();
                            for (Purchase purchase : purchases) {
                                if (purchase.e() == 1) {
                                    unconsumedPurchaseList.add(formatPurchase(purchase));
                                }
                            }

                            if (unconsumedPurchaseList.isEmpty() == false) {
                                unconsumedListCallBack(unconsumedPurchaseList);
                            }
                        }
                    }
                }
        );
    }

    private static String formatPurchase(Purchase purchaseDetail) {//格式化订单
        String orderId = purchaseDetail.b();
        purchaseDetail.c();
        // Only the first product id is used, originId is always empty and quantity is written as a
        // bare number, so a purchase ends as {"orderId":"…","originId":"",…,"quantity":1}.
        String productId = purchaseDetail.d().get(0);
        String packName = purchaseDetail.a().a();
        String purchaseToken = purchaseDetail.f();
        int quantity = purchaseDetail.g();
        String purchaseItemFormat = "{\"orderId\":\"%s\",\"originId\":\"%s\",\"token\":\"%s\",\"productId\":\"%s\", \"packId\":\"%s\",\"quantity\":%d}";
        String productItem = String.format(purchaseItemFormat, orderId,"",purchaseToken,productId,packName,quantity);
        return productItem;
    }

    public static void init(AppActivity mAc){
        appActivity = mAc;
        iapHandle = new Handler();

        billingClient =b_2.e(appActivity)
                .d(purchasesUpdatedListener) //这个listener不单单是支付，还包含消耗商品时的回调
                .b()
                .a();
        //连接谷歌服务
        startConnect();
    }

    public static void payProduct(String productID,String extraData){//启动支付
        Log.d(TAG, "payProduct:"+productID);
        // Each early exit reports code 2, so the script is still answered when no payment starts.
        if (isConnected==false){
            purchaseCallBack(2, null);
            return;
        }
        // Lowercased to match the ids sent by getProductDetailList; the details must come from an
        // earlier successful query.
        k_2 productDetails=findSkuDetail(productID.toLowerCase());
        if (productDetails==null){
            Log.d(TAG, "payProduct details is null");
            purchaseCallBack(2, null);
            return;
        }
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<e_2.b_2> productList = new ArrayList<>();
                productList.add(
                        e_2.b_2.a()
                                .b(productDetails)
                                .a());

                e_2 billingFlowParams = e_2.a()
                        .c(productList)
                        .b(extraData)
                        .a();
                // Only a non-zero b() reports code 2 here; the zero branch sends nothing, leaving
                // any result to purchaseCallBack calls made elsewhere, such as in
                // purchasesUpdatedListener.
                int responseCode = billingClient.d(appActivity, billingFlowParams).b();
                if (responseCode==0){
                    //调起支付成功
                    Log.d(TAG, "调起支付弹窗 : 成功");
                }else {
                    //调起支付失败
                    Log.d(TAG, "调起支付弹窗 : 失败");
                    purchaseCallBack(2, null);
                }
            }
        });
    }
    
    private static void startConnect() {
        Log.d(TAG, "startConnect");
        billingClient.i(new d_2() {
            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected");
                // Both callbacks share this count. A first failure (1) and a second (2) each post
                // a retry 2000 ms later, and a third (3) stops retrying, so there are at most
                // three attempts in a row.
                tryConnectCnt++;
                if (tryConnectCnt < 3) {
                    iapHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startConnect();
                        }
                    }, 2000);
                }
            }

            @Override
            public void onBillingSetupFinished(f_2 billingResult) {
                if (billingResult.b() == 0) {
                    // Success resets the count, so a later disconnect gets a fresh set of retries.
                    // It then repeats any product query requested before the connection was ready.
                    isConnected = true;
                    tryConnectCnt = 0;
                    Log.d(TAG, "isConnected:" + isConnected);
                    if (!productIDS.isEmpty()) {
                        getProductDetailList(productIDS);
                    }
                } else {
                    tryConnectCnt++;
                    if (tryConnectCnt < 3) {
                        iapHandle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startConnect();
                            }
                        }, 2000);
                    }
                }
            }
        });
    }

    private static void consumeCallBack(){
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "consumeCallBack:");
                // The game always receives the literal "1"; this call has no failure variant.
                CocosJavascriptJavaBridge.evalString("window.NativeAPIHelper.consumePurchase(\"1\")");
            }
        });
    }

    private static void getPurchaseDetailCallBack(final List<String> productJsonList){
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "getPurchaseDetailCallBack."+ productJsonList);
                // List.toString joins the JSON strings as [a, b], which the script reads as an
                // array literal.
                CocosJavascriptJavaBridge.evalString("window.NativeAPIHelper.onGetProductDetailList("+ productJsonList+")");
            }
        });
    }

    private static void purchaseCallBack(final int code,final List<String> _productID){
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "purchaseCallBack. _productID : "+ _productID);
                // Code 1 carries the purchase array and code 2 carries null, because joining a
                // null list into the string writes null, as in onPayProduct(2,null).
                CocosJavascriptJavaBridge.evalString("window.NativeAPIHelper.onPayProduct("+code+","+ _productID+")");
            }
        });
    }

    private static void unconsumedListCallBack(final List<String> _productID){
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "unconsumedListCallBack:"+ _productID);
                // Called only with a non-empty list, so the game never receives an empty array
                // here.
                CocosJavascriptJavaBridge.evalString("window.NativeAPIHelper.onGetUnconsumePurchase("+ _productID+")");
            }
        });
    }



}
