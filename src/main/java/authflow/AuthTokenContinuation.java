/*
 * Continuation that reads a token from a finished task's result and picks the FirebaseAuth
 * instance named by the app holder in request. It copies that instance's tenant id onto the token
 * request in target, then passes both to a call on the instance. Both fields must be set before
 * then runs.
 */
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
     * Needs request to hold a Bundle; a non-String key or value throws ClassCastException.
     */
    public void putAllIntoBundle(Map map){
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            ((Bundle) request).putString(key, value);
        }
    }
    public void clearFields(){
        target = null;
        request = null;
    }
    public AuthTokenContinuation(){
    }
    @Override
    public Object then(Task task) {
        z4.TokenRequest tokenRequest;
        FirebaseAuth auth;
        z4.TokenResult tokenResult;
        String token;
        tokenResult = (z4.TokenResult)task.getResult();
        // the app holder's name selects the FirebaseAuth instance to use
        auth = FirebaseAuth.getInstance(
        v4.AppInstance.forName(((A4.AppHolder) (z4.AppSource) request).appName)
);
        token = tokenResult.token;
        // Throws on a null or empty token before target is cast.
        Preconditions.checkNotEmpty(token);
        tokenRequest = (z4.TokenRequest) target;
        Preconditions.checkNotNull(token);
        // Keeps the request's own tenant id when the instance has none.
        if (auth.i != null)
            tokenRequest.tenantId = auth.i;
        return auth.e.zza(auth.a, tokenRequest, token);
    }
}
