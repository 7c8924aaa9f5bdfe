/*
 * A pair of callbacks that take an id and an untyped result: one method for success, one for
 * failure.
 */
package unnamed;

public interface ResultHandler {
    void onSuccess2(int id,Object data);

    void onFailure(int id,Object data);
}
