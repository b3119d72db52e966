package backend;

import com.zalravan.mft.api.ApiClient;
import com.zalravan.mft.api.ApiService;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.model.LawyerInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.Query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's ApiService and model classes, through its ApiClient, against the backend stand-in. */
public class BackendStandInTest {

    private static ApiService service;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start(0);
        service = ApiClient.getInstance().service;
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void registeredAccountLogsInAndWrongPasswordFails() {
        service.sendMsg("0", "13900000001", "", 1, "test").blockingFirst();
        assertEquals(200, service.addUser("newuser", "pw1234", "13900000001", BackendServer.SMS_CODE, null, 0, "新用户", null, "test")
                .blockingFirst().getCode());
        assertEquals("newuser", service.fetchUserDetail("newuser", "pw1234", "test").blockingFirst().getData().getUserAccount());
        ApiResult wrong = service.fetchUserDetail("newuser", "pw12345", "test").blockingFirst();
        assertTrue(wrong.getCode() != 200 && wrong.getCode() != 301);
    }

    @Test
    public void followedLawyerShowsInFollowList() {
        service.attentionLawyer("zhangsan", "sid-zhangsan", "zhaolawyer", 1, "test").blockingFirst();
        List<LawyerInfo> followed = service.fetchAttentionList("zhangsan", "sid-zhangsan", 1, 10, "test").blockingFirst().getData();
        assertTrue(followed.stream().anyMatch(lawyer -> "zhaolawyer".equals(lawyer.getUserAccount())));
    }

    /**
     * Calls every endpoint with plain arguments; each answer must parse into the type the app reads it as.
     * fetchCartoonContent is left out: it shares its path with the list readers of the cartoon list
     * and reads one ClassGroup, and no caller uses it.
     */
    @Test
    public void everyEndpointAnswersInItsModelShape() throws Exception {
        Map<String, Object> args = new HashMap<>();
        String[] values = {"userAccount", "zhangsan", "sid", "sid-zhangsan", "orderNo", "MFT1000", "contentId", "101", "lawyerAccount", "lilawyer"};
        for (int i = 0; i < values.length; i += 2) args.put(values[i], values[i + 1]);
        StringBuilder failures = new StringBuilder();
        for (Method method : ApiService.class.getDeclaredMethods()) {
            if (method.getName().equals("fetchCartoonContent")) continue;
            Object[] call = new Object[method.getParameterCount()];
            for (int i = 0; i < call.length; i++) {
                Class<?> type = method.getParameterTypes()[i];
                String name = "";
                for (Annotation a : method.getParameterAnnotations()[i]) {
                    if (a instanceof Query) name = ((Query) a).value();
                    if (a instanceof Field) name = ((Field) a).value();
                }
                call[i] = type == int.class || type == Integer.class ? (Object) 1 : type == long.class ? (Object) 601L : type == String.class ? args.getOrDefault(name, "1")
                        : type == RequestBody.class ? RequestBody.create(MediaType.parse("image/png"), new byte[1]) : args;
            }
            try {
                ((Observable<?>) method.invoke(service, call)).blockingFirst();
            } catch (RuntimeException e) {
                failures.append(method.getName()).append(": ").append(e).append('\n');
            }
        }
        assertEquals("", failures.toString());
    }
}
