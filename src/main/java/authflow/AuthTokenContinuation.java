package authflow;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;

public final class AuthTokenContinuation implements Continuation {
    public Object target;
    public Object request;
    /**
     * Every key and value must be a String and request must already hold a Bundle, or a cast
     * fails.
     */
    public void putAllIntoBundle(Map map){
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            ((Bundle) request).putString(key, value);
        }
    }
    /**
     * Drops both references so the continuation can be reused or released.
     */
    public void clearFields(){
        target = null;
        request = null;
    }
    public AuthTokenContinuation(){
    }
    @Override
    public Object then(Task task) {
        z4.TokenRequest tokenRequest;
        FirebaseAuth appholder;
        z4.TokenResult tokenresult;
        String s1;
        // Blocks the calling thread if the task has not completed, and rethrows its failure when
        // it failed.
        tokenresult = (z4.TokenResult)task.getResult();
        // the app holder's name selects the FirebaseAuth instance to use
        appholder = FirebaseAuth.getInstance(
        v4.AppInstance.forName(((A4.AppHolder) (z4.AppSource) request).appName)
);
        s1 = tokenresult.token;
        Preconditions.checkNotEmpty(s1);
        tokenRequest = (z4.TokenRequest) target;
        Preconditions.checkNotNull(s1);
        // A tenant id set on the FirebaseAuth instance overrides the one carried by the request.
        if (appholder.i != null)
            tokenRequest.tenantId = appholder.i;
        return appholder.e.zza(appholder.a, tokenRequest, s1);
    }
}
