package unnamed;

/**
 * A screen's name for ResultHandler: what it implements is what BuyerApi, ClubApi and NeedhelpApi call.
 */
public interface ResponseHandler extends ResultHandler {
}
