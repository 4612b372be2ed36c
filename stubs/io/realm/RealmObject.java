// Stand-in for the Realm database's model base class: models are kept by Java serialization.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
