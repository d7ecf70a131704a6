package presenter;

import app.retry.RequestSource;

import com.brabetix.streaming.util.ApiRequest;
import com.google.gson.Gson;

import model.ScreenerDto;

/** PUT /screeners/myscreener/{id} with the screener. */
public final class UpdateTask implements RequestSource {
    public final ScreenerDto dto;
    public final String screenerId;

    public UpdateTask(ScreenerDto dto, String screenerId) {
        this.dto = dto;
        this.screenerId = screenerId;
    }

    @Override
    public ApiRequest getRequest() {
        ApiRequest request = ScreenerPresenter.screenerRequest("/screeners/myscreener/" + screenerId);
        request.setBody(new Gson().toJson(dto));
        return request;
    }
}
