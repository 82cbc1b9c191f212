/*
 * Fetches the best-selling gaming lists once through a Retrofit callback and hands the whole
 * Response to observers of the LiveData returned by getgaming. Repeated getgaming calls reuse that
 * LiveData without a new request.
 */
package com.lanretia.kmdshopping.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanretia.kmdshopping.api.IApi;
import com.lanretia.kmdshopping.api.RetrofitClient;
import com.lanretia.kmdshopping.dto.BestSellerGaming;
import com.lanretia.kmdshopping.util.Comm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GamingVM extends ViewModel {
    /**
     * Package-private and created lazily; it stays null until getgaming runs, and CallGaming's
     * callback writes into it.
     */
    MutableLiveData<Response<BestSellerGaming>> gameLiveData;
    private IApi apiService = RetrofitClient.getInstance(Comm.END_URL).create(IApi.class);
    public MutableLiveData<Response<BestSellerGaming>> getgaming(){
        if (gameLiveData == null) {
            gameLiveData = new MutableLiveData<>();
            // Call the method to populate the data
            CallGaming();
        }
        return gameLiveData;
    }
    private void CallGaming() {
        apiService.getBestSellerGaming().enqueue(new Callback<BestSellerGaming>() {
            @Override
            public void onResponse(Call<BestSellerGaming> call, Response<BestSellerGaming> response) {
                // Responses without a body (HTTP errors), non-200 codes and failures publish
                // nothing.
                if (response.body() != null && response.body().getCode() == 200){
                    // Observers receive the whole Response rather than a list, so they call body()
                    // themselves and pick the lists they need.
                    gameLiveData.setValue(response);
                }
            }
            @Override
            public void onFailure(Call<BestSellerGaming> call, Throwable throwable) { }
        });
    }
}
