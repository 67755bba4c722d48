/*
 * Builds the ObjectBox store configuration: builder creates a BoxStoreBuilder from a serialized
 * model and registers each entity's EntityInfo, and getModel writes that model by hand. Every
 * entity, property and relation gets a numeric id paired with a long uid, and the last ids in use
 * are recorded so new ones do not collide. The cursors write values under these property ids, so
 * the ids have to equal those in the underscore classes such as KeyValue_ and LoginAccount_.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

///////////////////////    变更实体类之后要记得更新这里的model   /////////////////////
public class MyObjectBox {

    /**
     * Eight entity infos are registered, one per entity declared in getModel. The builder is
     * returned unopened, so the caller still calls build() to open the store.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(CFSystemMsg_.__INSTANCE);
        builder.entity(DeviceInfo_.__INSTANCE);
        builder.entity(KeyValue_.__INSTANCE);
        builder.entity(LoginAccount_.__INSTANCE);
        builder.entity(ServerConfig_.__INSTANCE);
        builder.entity(Status_.__INSTANCE);
        builder.entity(User_.__INSTANCE);
        builder.entity(VillageSearchHistory_.__INSTANCE);
        return builder;
    }

    /**
     * Each entity block sets the entity id and uid, then its highest property id and uid, then its
     * properties, and ends with entityDone before the next entity starts.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Entity ids in use run from 1 to 8, and 8 with this uid is CFSystemMsg, the highest.
        modelBuilder.lastEntityId(8, 5396378202851469537L);
        // No property in this model declares an index, so the last index id stays 0.
        modelBuilder.lastIndexId(0, 0L);
        // Points at the only relation, statusList on DeviceInfo, by the same id and uid.
        modelBuilder.lastRelationId(1, 371606320555579479L);

        // CFSystemMsg
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CFSystemMsg");
        // lastPropertyId is 14, msgOwner's id and uid. The ids below are not in numeric order and
        // 7 is not used, so this value is the highest id rather than the property count.
        entityBuilder.id(8, 5396378202851469537L).lastPropertyId(14, 7866051747055789636L);
        entityBuilder.flags(1);
        {
            // ObjectBox PropertyType codes are in use here: 6 is long, 9 String, 5 int, 1 boolean.
            // Flags 1 on each id is ID; the 2.9.1 core refuses ID plus NOT_NULL (5) on an id.
            ModelBuilder.PropertyBuilder b = entityBuilder.property("id", 6);
            // Property ids count from 1 within each entity, so id 1 recurs in every entity with a
            // different uid.
            b.id(1, 687845992562628540L);
            b.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("msgOwner", 9);
            b.id(14, 7866051747055789636L);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("title", 9);
            b.id(2, 7340846458817638980L);
        }
        {
            // flags(4) appears only on the primitive non-id fields: messageType, readed, localTime
            // and LoginAccount's time.
            ModelBuilder.PropertyBuilder b = entityBuilder.property("messageType", 5);
            b.id(3, 7809756123434033119L);
            b.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("terminalId", 9);
            b.id(4, 3322552334482386633L);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("terminalStatus", 9);
            b.id(5, 7158041451869203649L);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("terminalSubType", 9);
            b.id(6, 8260666079490091817L);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("terminalLocation", 9);
            b.id(12, 6684311873237390811L);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("areaName", 9);
            b.id(8, 5128855739117439084L);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("sendTime", 9);
            b.id(9, 8772430674476024851L);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("readed", 1);
            b.id(10, 9198593960454804683L);
            b.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("localTime", 6);
            b.id(11, 759960020419206978L);
            b.flags(4);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("terminalSerial", 9);
            b.id(13, 3067031929435552844L);
        }
        // entityDone closes the current entity; the same entityBuilder variable is then reused for
        // the next one.
        entityBuilder.entityDone();

        // DeviceInfo
        entityBuilder = modelBuilder.entity("DeviceInfo");
        // DeviceInfo is entity 1, and its four properties end at id 4, which is its
        // lastPropertyId.
        entityBuilder.id(1, 407579706586287780L).lastPropertyId(4, 5724364449940111086L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("id", 6);
            b.id(1, 6670717985303251093L);
            b.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("deviceName", 9);
            b.id(2, 7953577817301302799L);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("deviceSubType", 9);
            b.id(3, 5840705599418865169L);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("communityName", 9);
            b.id(4, 5724364449940111086L);
        }
        // statusList has relation id 1 with the uid given to lastRelationId, and it points at
        // Status through entity id 5 and Status's uid.
        entityBuilder.relation("statusList", 1, 371606320555579479L, 5, 9171842561745861915L);
        entityBuilder.entityDone();

        // KeyValue
        entityBuilder = modelBuilder.entity("KeyValue");
        // Entity id 2 and property ids 1 to 3 match KeyValue_.__ENTITY_ID and the ids that
        // KeyValueCursor writes.
        entityBuilder.id(2, 9080055943554259211L).lastPropertyId(3, 8781119134000744351L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("id", 6);
            b.id(1, 3958993764621914397L);
            b.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("key", 9);
            b.id(2, 3537245605627112322L);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("value", 9);
            b.id(3, 8781119134000744351L);
        }
        entityBuilder.entityDone();

        // LoginAccount
        entityBuilder = modelBuilder.entity("LoginAccount");
        // Entity id 3 and property ids 1 to 4 match LoginAccount_, including time at id 4.
        entityBuilder.id(3, 2244521262164699354L).lastPropertyId(4, 2247071176324323834L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("id", 6);
            b.id(1, 5663498872754559031L);
            b.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("acount", 9);
            b.id(2, 7928238544452695113L);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("password", 9);
            b.id(3, 6407868212644099953L);
        }
        {
            // A long like id but without the id flag; it carries flags(4) like the other primitive
            // fields.
            ModelBuilder.PropertyBuilder b = entityBuilder.property("time", 6);
            b.id(4, 2247071176324323834L);
            b.flags(4);
        }
        entityBuilder.entityDone();

        // ServerConfig
        entityBuilder = modelBuilder.entity("ServerConfig");
        // ServerConfig has the same three-field shape as KeyValue but its own entity id 4 and
        // property uids, so the two are stored apart.
        entityBuilder.id(4, 5930390256250936580L).lastPropertyId(3, 2608855747575488150L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("id", 6);
            b.id(1, 769460126662205393L);
            b.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("key", 9);
            b.id(2, 7318516868172837184L);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("value", 9);
            b.id(3, 2608855747575488150L);
        }
        entityBuilder.entityDone();

        // Status
        entityBuilder = modelBuilder.entity("Status");
        // Status is entity 5; DeviceInfo's statusList relation targets this id and uid.
        entityBuilder.id(5, 9171842561745861915L).lastPropertyId(3, 4631607887965219150L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("id", 6);
            b.id(1, 3311620597736144255L);
            b.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("code", 9);
            b.id(2, 3712329420144253135L);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("name", 9);
            b.id(3, 4631607887965219150L);
        }
        entityBuilder.entityDone();

        // User
        entityBuilder = modelBuilder.entity("User");
        // User has id plus six strings, ids 1 to 7, and phone's id 7 is its lastPropertyId.
        entityBuilder.id(6, 372653990631174653L).lastPropertyId(7, 4639088680621836773L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("id", 6);
            b.id(1, 4299223202810068568L);
            b.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("account", 9);
            b.id(2, 4698342946670707245L);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("mobile", 9);
            b.id(3, 2774142830629905463L);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("name", 9);
            b.id(4, 415420351521812039L);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("avator", 9);
            b.id(5, 6218096323954258507L);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("description", 9);
            b.id(6, 219636125444887355L);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("phone", 9);
            b.id(7, 4639088680621836773L);
        }
        entityBuilder.entityDone();

        // VillageSearchHistory
        entityBuilder = modelBuilder.entity("VillageSearchHistory");
        // VillageSearchHistory, entity 7, holds only an id and searchText.
        entityBuilder.id(7, 3925387845013106564L).lastPropertyId(2, 6019004596173370110L);
        entityBuilder.flags(1);
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("id", 6);
            b.id(1, 6351171896047380803L);
            b.flags(1);
        }
        {
            ModelBuilder.PropertyBuilder b = entityBuilder.property("searchText", 9);
            b.id(2, 6019004596173370110L);
        }
        entityBuilder.entityDone();

        // Serializes the model to bytes, which builder passes to the BoxStoreBuilder constructor.
        return modelBuilder.build();
    }
}
