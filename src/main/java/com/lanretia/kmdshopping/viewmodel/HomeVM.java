/*
 * Backs the home screen with lazily loaded lists of brands, banners, and best-selling IT, gaming
 * and mobile items. Each getter creates its LiveData on first use and starts its request, except
 * that the four IT getters share a single request. Brands, banners and mobile use Rx subscriptions
 * tracked in the CompositeDisposable, while the IT and gaming lists use Retrofit callbacks. The IT
 * and gaming callbacks also copy their lists into static fields on Comm. Errors and replies whose
 * code is not 200 publish nothing.
 */
package com.lanretia.kmdshopping.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanretia.kmdshopping.api.IApi;
import com.lanretia.kmdshopping.api.RetrofitClient;
import com.lanretia.kmdshopping.dto.BestSellerGaming;
import com.lanretia.kmdshopping.dto.BestSellerIt;
import com.lanretia.kmdshopping.model.Banner;
import com.lanretia.kmdshopping.model.Brand;
import com.lanretia.kmdshopping.model.Category;
import com.lanretia.kmdshopping.model.Item;
import com.lanretia.kmdshopping.util.Comm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeVM extends ViewModel {
    public MutableLiveData<List<Category>> catelivedata;
    public MutableLiveData<List<Brand>> brandlivedata;
    public MutableLiveData<List<Banner>> bannerLiveData;
    /**
     * Desktops, accessories and components are created only inside getitlaptop, never by their own
     * getters.
     */
    public MutableLiveData<List<Item>> itLiveData,desktopsLiveData,computer_accessoriesLiveData,computer_componentsLiveData,gameLiveData,mobileLiveData;
    private CompositeDisposable disposable = new CompositeDisposable();
    private IApi apiService = RetrofitClient.getInstance(Comm.END_URL).create(IApi.class);

    @Override
    protected void onCleared() {
        // Only the Rx subscriptions are held in the disposable; the IT and gaming calls made with
        // enqueue are not added to it, so disposing here does not cancel them.
        disposable.clear();
        disposable.dispose();
        super.onCleared();
    }

    public MutableLiveData<List<Brand>> getBrand(){
        if (brandlivedata == null) {
            brandlivedata = new MutableLiveData<>();
            CallBrand();
        }
        return brandlivedata;
    }
    public MutableLiveData<List<Banner>> getBanner(){
        if (bannerLiveData == null) {
            bannerLiveData = new MutableLiveData<>();
            CallBanner();
        }
        return bannerLiveData;
    }
    /**
     * Creates all four IT LiveData objects together, so after the first call none of them is null
     * and no getter starts a second request.
     */
    public MutableLiveData<List<Item>> getitlaptop(){
        if (itLiveData == null) {
            itLiveData = new MutableLiveData<>();
            desktopsLiveData=new MutableLiveData<>();
            computer_accessoriesLiveData=new MutableLiveData<>();
            computer_componentsLiveData=new MutableLiveData<>();
            CallItlaptop();
        }
        return itLiveData;
    }
    public MutableLiveData<List<Item>> getitdesktop(){
        // Example: if getitacc is called first, its field is null, so getitlaptop creates all four
        // and sends the one request; a later getitdesktop finds its field set and returns it
        // without a call.
        if (desktopsLiveData == null) {
            getitlaptop();
        }
        return desktopsLiveData;
    }
    public MutableLiveData<List<Item>> getitacc(){
        if (computer_accessoriesLiveData == null) {
            getitlaptop();
        }
        return computer_accessoriesLiveData;
    }
    public MutableLiveData<List<Item>> getitcomponent(){
        if (computer_componentsLiveData == null) {
            getitlaptop();
        }
        return computer_componentsLiveData;
    }
    public MutableLiveData<List<Item>> getgaming(){
        if (gameLiveData == null) {
            gameLiveData = new MutableLiveData<>();
            CallGaming();
        }
        return gameLiveData;
    }
    public MutableLiveData<List<Item>> getmobile(){
        if (mobileLiveData == null) {
            mobileLiveData = new MutableLiveData<>();
            CallMobile();
        }
        return mobileLiveData;
    }

    private void CallBrand() {
        // observeOn(mainThread) lets the subscriber call setValue, which LiveData allows only on
        // the main thread.
        disposable.add(apiService.getBrands().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dto -> {
            if (dto.getCode() == 200){
                brandlivedata.setValue(dto.getBrands());
            }
        }, error -> {}));
    }
    private void CallBanner() {
        disposable.add(apiService.getBanners().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dto -> {
            if (dto.getCode() == 200){
                bannerLiveData.setValue(dto.getBanners());
            }
        }, error -> {}));
    }
    private void CallItlaptop() {
        apiService.getBestSellerIt().enqueue(new Callback<BestSellerIt>() {
            @Override
            public void onResponse(Call<BestSellerIt> call, Response<BestSellerIt> response) {
                // A response without a body (an HTTP error) publishes nothing.
                if (response.body() != null && response.body().getCode() == 200){
                    // All four IT pages observe itLiveData and then read their own list, so it is
                    // published last.
                    desktopsLiveData.setValue(response.body().getDesktops());
                    computer_accessoriesLiveData.setValue(response.body().getComputer_accessories());
                    computer_componentsLiveData.setValue(response.body().getComputer_components());
                    itLiveData.setValue(response.body().getLaptops());
                    // Comm also keeps the four lists in static fields, read back from the LiveData
                    // just set so both hold the same list objects.
                    Comm.itlaptop=itLiveData.getValue();
                    Comm.itdesktop=desktopsLiveData.getValue();
                    Comm.itacc=computer_accessoriesLiveData.getValue();
                    Comm.itcomponent=computer_componentsLiveData.getValue();
                }
            }
            @Override
            public void onFailure(Call<BestSellerIt> call, Throwable throwable) { }
        });
    }
    /**
     * Public, and it writes into gameLiveData without creating it, so it must run after getgaming;
     * each call sends a fresh request and republishes the laptops.
     */
    public void CallGaming() {
        apiService.getBestSellerGaming().enqueue(new Callback<BestSellerGaming>() {
            @Override
            public void onResponse(Call<BestSellerGaming> call, Response<BestSellerGaming> response) {
                if (response.body() != null && response.body().getCode() == 200){
                    // Only the gaming laptops go to gameLiveData; the mouse, keyboard and
                    // headphone lists are kept solely in Comm's static fields.
                    gameLiveData.setValue(response.body().getGaming_laptops());
                    Comm.galaptop = response.body().getGaming_laptops();
                    Comm.gamouse = response.body().getGaming_mouses();
                    Comm.gakeyboard = response.body().getGaming_keyboards();
                    Comm.gaheadphone = response.body().getGaming_headphones();
                }
            }
            @Override
            public void onFailure(Call<BestSellerGaming> call, Throwable throwable) { }
        });
    }
    /**
     * As with the gaming lists, the first list, the smartphones, goes to mobileLiveData.
     */
    private void CallMobile() {
        // Added to the disposable, so onCleared cancels this request if it is still pending.
        disposable.add(apiService.getBestSellerMobile().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dto -> {
            if (dto.getCode() == 200){
                mobileLiveData.setValue(dto.getSmartphones());
            }
        }, error -> {}));
    }
}
