/*
 * Drives the host's IDockingApiBiz bean directly for card updates and reader lookups. Persons are
 * created first through the /api/person/add JSON endpoint and readers through SQL inserts, and
 * each test then checks what the bean reads back. Each test uses its own pins, card numbers and
 * names.
 */
package com.zk.docking.biz;

import static com.zk.docking.HostServer.postJson;
import static com.zk.docking.HostServer.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zk.common.exception.ZKBusinessException;
import com.zk.common.util.ApplicationContextUtil;
import com.zk.docking.HostServer;
import com.zk.docking.api.vo.ApiCard;

import org.junit.Test;

/** The calls of IDockingApiBiz that no controller makes, on the bean of the running host. */
public class DockingApiBizCardTest {

    private static IDockingApiBiz biz() throws Exception {
        HostServer.url("");
        return ApplicationContextUtil.getContext().getBean(IDockingApiBiz.class);
    }

    private static ApiCard card(String pin, String cardNo, String cardType) {
        ApiCard card = new ApiCard();
        card.setPin(pin);
        card.setCardNo(cardNo);
        card.setCardType(cardType);
        return card;
    }

    /**
     * Lists a person's cards as type:number pairs in the order getCardsByPin returns them, for
     * example "0:7200 1:7101". A person without cards gives the empty string after the trim.
     */
    private static String cards(String pin) throws Exception {
        StringBuilder cards = new StringBuilder();
        for (ApiCard card : biz().getCardsByPin(pin)) {
            cards.append(card.getCardType()).append(':').append(card.getCardNo()).append(' ');
        }
        return cards.toString().trim();
    }

    /**
     * C1 starts with main card 7100 and supply card 7101. Type 0 replaces the main number, so 7100
     * disappears, while type 1 appends 7300 after the existing supply card.
     */
    @Test
    public void mainCardsAreReplacedAndSupplyCardsAdded() throws Exception {
        postJson("/api/person/add", "{\"pin\":\"C1\",\"name\":\"Cat\",\"cardNo\":\"7100\",\"supplyCards\":\"7101\"}");
        biz().updatePersonMainCard(card("C1", "7200", "0"));
        assertEquals("0:7200 1:7101", cards("C1"));
        biz().updatePersonMainCard(card("C1", "7300", "1"));
        assertEquals("0:7200 1:7101 1:7300", cards("C1"));
    }

    @Test
    public void cardChangesAreRefusedForUnknownPersonsHeldCardsMissingMainCardsAndUnknownTypes() throws Exception {
        postJson("/api/person/add", "{\"pin\":\"C2\",\"name\":\"Cid\",\"cardNo\":\"7400\"}");
        postJson("/api/person/add", "{\"pin\":\"C3\",\"name\":\"Cob\"}");
        // There are four refusals, in turn: an unknown pin, a number already held by C2, a supply
        // card for C3 who has no main card, and type 2. The fail message names the case that got
        // through.
        for (ApiCard card : new ApiCard[] { card("NOBODY", "7500", "0"), card("C3", "7400", "0"),
                card("C3", "7500", "1"), card("C2", "7500", "2") }) {
            try {
                biz().updatePersonMainCard(card);
                fail(card.getPin() + " " + card.getCardType());
            } catch (ZKBusinessException e) {
                // refused
            }
        }
        // The refused calls left nothing behind: C2 keeps only 7400 and C3 still has no card.
        assertEquals("0:7400", cards("C2"));
        assertEquals("", cards("C3"));
    }

    @Test
    public void readersAreReadByIdAndByPage() throws Exception {
        // Each insert's returned int is passed on as the foreign key of the next, chaining device,
        // door and reader.
        int device = sql("insert into acc_device(sn, alias, enabled) values('CSN1', 'Card gate', true)");
        int door = sql("insert into acc_door(name, doorNo, enabled, lockDelay, device_id) values('Card door', 1, true, 5, ?)", device);
        int reader = sql("insert into acc_reader(name, readerState, accDoor_id) values('Card in', 0, ?)", door);
        assertEquals("Card in " + door, biz().getAccReader(reader).getName() + " " + biz().getAccReader(reader).getDoorId());
        assertEquals(1, biz().getAccReaders(1, 1).size());
    }
}
