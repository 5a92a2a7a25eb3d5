// Stand-in for an ads SDK interface (not rebuilt).
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface n91 {
    Object l(String transformation) throws GeneralSecurityException;
}
