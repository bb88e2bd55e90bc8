/*
 * Parses web-service responses. For type 4000, a new ElectronicContentParserImpl reads the
 * response into the given bundle; other types leave the bundle untouched.
 */
package app.ws.electronic;

import android.os.Bundle;

import cz.pridador.base.ws.ResponseParser;

import parsing.ElectronicContentParserImpl;

public class ElectronicContentParser extends ResponseParser {
    @Override
    public void parse(int type, String response, Bundle data) {
        if (type == 4000) {
            ElectronicContentParserImpl parser = new ElectronicContentParserImpl();
            parser.parse(response, data);
        }
    }
}
