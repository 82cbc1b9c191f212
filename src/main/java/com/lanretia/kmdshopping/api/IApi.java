/*
 * Declares the shop's HTTP endpoints relative to the base URL set in RetrofitClient. The banner,
 * brand, category, item, state and township bodies each carry a code and a list. Login and
 * checkout send form fields. Path ids are strings, except the township lookup, which takes a
 * State's int id.
 */
package com.lanretia.kmdshopping.api;

import com.lanretia.kmdshopping.dto.BannerDto;
import com.lanretia.kmdshopping.dto.BestSellerGaming;
import com.lanretia.kmdshopping.dto.BestSellerIt;
import com.lanretia.kmdshopping.dto.BestSellerMobile;
import com.lanretia.kmdshopping.dto.BrandDto;
import com.lanretia.kmdshopping.dto.CategoryDto;
import com.lanretia.kmdshopping.dto.ItemDto;
import com.lanretia.kmdshopping.dto.RelatedItemDto;
import com.lanretia.kmdshopping.dto.StateDto;
import com.lanretia.kmdshopping.dto.TownshipDto;
import com.lanretia.kmdshopping.model.LoginMessage;
import com.lanretia.kmdshopping.model.OrderMessage;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The shop's API. Calls that the view models subscribe to are Rx Observables; the ones the
 * screens enqueue are Retrofit Calls.
 */
public interface IApi {
    @GET("categories")
    Observable<CategoryDto> getCategories();

    @GET("brands")
    Observable<BrandDto> getBrands();

    @GET("banners")
    Observable<BannerDto> getBanners();

    @GET("brands/{id}/items")
    Observable<ItemDto> getBrandItem(@Path("id") String id);

    @GET("categories/{id}/items")
    Observable<ItemDto> getCategoryItem(@Path("id") String id);

    /**
     * Returns items in the same category as the item with this id, read as RelatedItem.
     */
    @GET("items/{id}/related")
    Observable<RelatedItemDto> getRelatedItem(@Path("id") String id);

    @GET("bestseller/it")
    Call<BestSellerIt> getBestSellerIt();

    @GET("bestseller/gaming")
    Call<BestSellerGaming> getBestSellerGaming();

    @GET("bestseller/mobile")
    Observable<BestSellerMobile> getBestSellerMobile();

    @GET("states")
    Call<StateDto> getState();

    /**
     * id is a State's int id as returned by State.getId; the reply lists that state's townships.
     */
    @GET("states/{id}/townships")
    Call<TownshipDto> getTownship(@Path("id") int id);

    @FormUrlEncoded
    @POST("login")
    Call<LoginMessage> Userlogin(@Field("email") String email, @Field("password") String password);

    /**
     * item_id and qty hold one entry per cart row, joined by commas in the same order.
     */
    @FormUrlEncoded
    @POST("checkout")
    Call<OrderMessage> OrderCheckOut(@Field("item_id") String itemId, @Field("qty") String qty,
                                     @Field("township_id") String townshipId, @Field("payment") String payment,
                                     @Field("address") String address, @Field("phone") String phone);
}
