package com.brabetix.r2d2;

import com.brabetix.r2d2.message.TypedMessage;
import com.brabetix.r2d2.message.Response;
import com.brabetix.r2d2.type.DeathStarNetwork;
import com.brabetix.streaming.util.ApiRequest;
import app.status.StatusValue;
import request.ServiceRequest;
import com.squareup.okhttp.Callback;

import java.io.IOException;
import java.util.List;

/**
 * The legacy realtime engine as R2d2Client drives it: firmware (login settings), the push/pull
 * engine, topic publishing and the HTTP calls. impl.MyTouchScreen implements it.
 */
public interface DeviceApi {

    DeathStarNetwork getNetwork();

    void stopPushPull();

    void startPushPull();

    void requestConnectPull();

    void requestDoNothing();

    void updateFirmware(Firmware firmware);

    Firmware getFirmware();

    void restoreFactorySettings();

    void pausePolling();

    void resumePolling();

    void send(Command command);

    void publishPayload(String tag, StatusValue payload);

    void publishByte(String tag, byte type);

    List<TypedMessage> fetchMessages(ServiceRequest pageKey) throws IOException;

    void sendAsync(ApiRequest request);

    void sendAsyncWithCallback(ApiRequest request, Callback callback);

    Response sendSync(ApiRequest request);

    void cancelByTag(String tag);

    void getAsync(ApiRequest request, Callback callback);

    void putAsync(ApiRequest request, Callback callback);

    void deleteAsync(ApiRequest request, Callback callback);
}
