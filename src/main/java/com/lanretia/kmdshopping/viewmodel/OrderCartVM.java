/*
 * Supplies the address choices and login used for ordering. The state list is fetched once and
 * cached, townships are fetched anew for each state id, and each login attempt gets its own
 * LiveData. All requests use Retrofit callbacks, and only replies with a body and code 200 reach
 * observers.
 */
package com.lanretia.kmdshopping.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanretia.kmdshopping.api.IApi;
import com.lanretia.kmdshopping.api.RetrofitClient;
import com.lanretia.kmdshopping.dto.StateDto;
import com.lanretia.kmdshopping.dto.TownshipDto;
import com.lanretia.kmdshopping.model.LoginMessage;
import com.lanretia.kmdshopping.model.State;
import com.lanretia.kmdshopping.model.Township;
import com.lanretia.kmdshopping.util.Comm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderCartVM extends ViewModel {
    public MutableLiveData<List<State>> liveDatastate;
    public MutableLiveData<List<Township>> liveDatatown;
    private IApi apiService = RetrofitClient.getInstance(Comm.END_URL).create(IApi.class);
    public MutableLiveData<List<State>> getState(){
        if (liveDatastate == null) {
            liveDatastate = new MutableLiveData<>();
            CallState();
        }
        return liveDatastate;
    }
    /**
     * Unlike getState there is no caching: every call replaces liveDatatown with a new LiveData
     * and sends a request, so each observer only sees the townships for the id it asked for.
     */
    public MutableLiveData<List<Township>> getTownship(int id){
        liveDatatown = new MutableLiveData<>();
        CallTownship(id);
        return liveDatatown;
    }

    private void CallState() {
        apiService.getState().enqueue(new Callback<StateDto>() {
            @Override
            public void onResponse(Call<StateDto> call, Response<StateDto> response) {
                // Responses without a body (HTTP errors) and non-200 codes publish nothing.
                if (response.body() != null && response.body().getCode() == 200){
                    liveDatastate.setValue(response.body().getStates());
                }
            }
            @Override
            public void onFailure(Call<StateDto> call, Throwable t) {

            }
        });
    }

    /**
     * Results are written into the liveDatatown of the time of the call, so getTownship must have
     * created it before.
     */
    public void CallTownship(int id) {
        // Captured here so a slow reply still lands in its own LiveData: after getTownship(3) then
        // getTownship(5), the answer for 3 goes to the first object even though the field now
        // holds the second.
        final MutableLiveData<List<Township>> town = liveDatatown;
        apiService.getTownship(id).enqueue(new Callback<TownshipDto>() {
            @Override
            public void onResponse(Call<TownshipDto> call, Response<TownshipDto> response) {
                if (response.body() != null && response.body().getCode() == 200){
                    town.setValue(response.body().getTownships());
                }
            }
            @Override
            public void onFailure(Call<TownshipDto> call, Throwable t) {

            }
        });
    }
    /**
     * The answer comes after this returns: the returned LiveData gets it on code 200.
     */
    public MutableLiveData<LoginMessage> Calllogin(String email, String pwd){
        // A new LiveData per call, not stored in a field, so each login attempt is observed
        // separately and a failed or non-200 attempt leaves its LiveData without a value.
        final MutableLiveData<LoginMessage> loginMessage = new MutableLiveData<>();
        apiService.Userlogin(email,pwd).enqueue(new Callback<LoginMessage>() {
            @Override
            public void onResponse(Call<LoginMessage> call, Response<LoginMessage> response) {
                if (response.body() != null && response.body().getCode() == 200){
                     loginMessage.setValue(response.body());
                }
            }
            @Override
            public void onFailure(Call<LoginMessage> call, Throwable throwable) {
            }
        });
        return loginMessage;
    }
}
